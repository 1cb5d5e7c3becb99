/*
 * Stateless Runnable singleton that sets FlagHolder.enabled to true whenever it runs.
 */
package unnamed;

public final class EnableFlagRunnable implements Runnable {
    public static final EnableFlagRunnable INSTANCE = new EnableFlagRunnable();

    @Override
    public final void run() {
        FlagHolder.enabled = true;
    }
}
