/*
 * Reads the result of an OTT command from its native object; the three enums turn native integer
 * codes into Java constants by position.
 */
package com.cyneria.dcdsdk;

public class DcdOutput {
    private long coreObject;

    public native String getAssetID();
    public native String getContentID();
    public DcdContentType getContentType() {
        // The native code is used as an index into values(), so the constant order must match the
        // native numbering: 3 gives Record, and a code past the last constant or below zero throws
        // ArrayIndexOutOfBoundsException.
        return DcdContentType.values()[nativeContentType()];
    }
    public native int getDuration();
    public native String getID();
    public native int getOffset();

    public enum DcdOutputType
    {
        None,
        HdmiMain,
        HdmiPip,
    }

    public enum DcdOutputStatus {
        None,
        Idle,
        Pause,
        Playing,
        Epg,
        Portal,
    }

    public enum DcdContentType
    {
        None,
        Live,
        Timeshift,
        Record,
        OTT,
        PushVod,
        Autorecord,
    };


    private native int nativeContentType();
    private native int nativeOutputType();
    private native int nativeStatus();


    public DcdOutputType getOutputType() {
        return DcdOutputType.values()[nativeOutputType()];
    }
    public DcdOutputStatus getStatus() {
        return DcdOutputStatus.values()[nativeStatus()];
    }

}
