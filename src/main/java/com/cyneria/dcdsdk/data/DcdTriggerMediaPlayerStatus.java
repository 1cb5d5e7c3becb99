/*
 * Wraps a media-player status trigger whose values all come from native methods, holding only the
 * long coreObject in Java. The IDs are native strings. Type, content type, output type and status
 * arrive as ints, which the public getters turn into enum constants by ordinal. Parcelling copies
 * just coreObject.
 */
package com.cyneria.dcdsdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyneria.dcdsdk.DcdOutput;

public class DcdTriggerMediaPlayerStatus implements IDcdTrigger {
    private long coreObject;

    public DcdTriggerMediaPlayerStatus() {
    }

    @Override
    public DcdTriggerType getType() {
        return DcdTriggerType.values()[this.nativeType()];
    }

    @Override
    public native String getID();

    public native String getContentID();

    public DcdOutput.DcdContentType getContentType() {
        // Each ordinal getter indexes values() directly: a native 0 gives the first constant, and
        // any number outside the enum's range throws ArrayIndexOutOfBoundsException instead of
        // returning null.
        return DcdOutput.DcdContentType.values()[this.nativeContentType()];
    }

    public native String getUID();

    public DcdOutput.DcdOutputType getOutputType() {
        return DcdOutput.DcdOutputType.values()[this.nativeOutputType()];
    }

    public DcdOutput.DcdOutputStatus getStatus() {
        return DcdOutput.DcdOutputStatus.values()[this.nativeStatus()];
    }

    private native int nativeType();

    private native int nativeContentType();

    private native int nativeOutputType();

    private native int nativeStatus();

    public static final Parcelable.Creator<DcdTriggerMediaPlayerStatus> CREATOR = new Parcelable.Creator<DcdTriggerMediaPlayerStatus>() {
        @Override
        public DcdTriggerMediaPlayerStatus createFromParcel(Parcel in) {
            DcdTriggerMediaPlayerStatus ptr = new DcdTriggerMediaPlayerStatus();
            // Only the long is restored; the new object has no other state to fill.
            ptr.coreObject = in.readLong();
            return ptr;
        }

        @Override
        public DcdTriggerMediaPlayerStatus[] newArray(int size) {
            return new DcdTriggerMediaPlayerStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(coreObject);
    }
}
