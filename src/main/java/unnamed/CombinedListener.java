/*
 * Marker interface joining BufferView and ByteSource3 into one type, adding no members.
 */
package unnamed;

public interface CombinedListener extends BufferView, ByteSource3 {
}
