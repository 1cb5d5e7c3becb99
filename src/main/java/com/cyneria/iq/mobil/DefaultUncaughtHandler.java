/*
 * Passes every uncaught exception on to the failing thread's own ThreadGroup, which then applies
 * its standard handling.
 */
package com.cyneria.iq.mobil;

public final class DefaultUncaughtHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        thread.getThreadGroup().uncaughtException(thread, ex);
    }
}
