package com.cyneria.dcdsdk;

/**
 * Result callback of the SDK's remote operations. It runs on the main thread; error is null on
 * success, and result is the operation's data (a DcdSetTopBox, a DcdOutput) or null.
 */
public interface DcdCallbackHandler {
    void handle(Object result, DcdError error);
}
