/*
 * Wraps a trigger whose values all come from native methods; the only Java state is the long
 * coreObject. Parcelling writes and reads just that long, so an unparcelled copy carries the same
 * coreObject.
 */
package com.cyneria.dcdsdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DcdTriggerApplication implements IDcdTrigger {
    private long coreObject;

    public DcdTriggerApplication() {
    }

    @Override
    public IDcdTrigger.DcdTriggerType getType() {
        // The native type is used as an ordinal: 1 gives the second DcdTriggerType constant, and a
        // value outside the enum throws ArrayIndexOutOfBoundsException.
        return IDcdTrigger.DcdTriggerType.values()[this.nativeType()];
    }

    @Override
    public native String getID();

    public native String getAppData();

    private native int nativeType();

    public static final Parcelable.Creator<DcdTriggerApplication> CREATOR = new Parcelable.Creator<DcdTriggerApplication>() {
        @Override
        public DcdTriggerApplication createFromParcel(Parcel in) {
            DcdTriggerApplication ptr = new DcdTriggerApplication();
            ptr.coreObject = in.readLong();
            return ptr;
        }

        @Override
        public DcdTriggerApplication[] newArray(int size) {
            return new DcdTriggerApplication[size];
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
