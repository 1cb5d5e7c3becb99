/*
 * Addressable holder whose getValue returns an Object and whose setValue takes a TextAppender.
 */
package unnamed;

public interface ValueHolder3 extends Addressable {
    Object getValue();

    void setValue(TextAppender readUnsignedLeb128Len4);
}
