package com.cyneria.dcdsdk;

/**
 * Carries the worker result to onPostExecute.
 */
final class TriggerStartResult {
    public final DcdSetTopBox owner; // Only used to enforce implicit reference on origin object
    public DcdSetTopBox stb;
    public boolean success;

    public TriggerStartResult(DcdSetTopBox owner) {
        this.owner = owner;
    }
}
