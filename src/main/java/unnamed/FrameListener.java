/*
 * Callback contract that takes timestamped float arrays and a flush signal.
 */
package unnamed;

public interface FrameListener {
    void write(long timestamp, float[] values);

    void flush();
}
