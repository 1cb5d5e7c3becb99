/*
 * Callback interface delivering a GnssSnapshot through its one method.
 */
package unnamed;

public interface VdrDataListener {
    void onVdrDataReceived(GnssSnapshot p0);
}
