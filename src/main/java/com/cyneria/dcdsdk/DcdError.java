/*
 * Java wrapper over a native error record: each instance is set up by nativeInit and released by
 * nativeFinalize when it is collected. currentError returns null when the record has no reason
 * "error", so in that case a callback's error argument is null.
 */
package com.cyneria.dcdsdk;

public class DcdError {
    private long coreObject;

    private DcdError() {
        nativeInit();
    }

    public static DcdError currentError() {
        DcdError error = new DcdError();
        if (!error.hasReason("error")) {
            return null;
        } else {
            return error;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize () throws Throwable
    {
        super.finalize();
        nativeFinalize();
    }

    public native String getSource();
    public native boolean hasReason(String string);
    public native String getReason();
    public native String getMessage();
    private native void nativeInit();
    private native void nativeFinalize();
}
