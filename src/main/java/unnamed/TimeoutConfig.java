/*
 * Holds a fixed 300 ms timeout plus a mutable code and retry count.
 */
package unnamed;

public final class TimeoutConfig {
    public final int timeoutMillis = 300;
    public int code = 0x1BE1;
    public int retryCount = 0x14;
}
