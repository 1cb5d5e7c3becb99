/*
 * Parcelable pairing a label with a PvrRecordType; toString returns the label. The parcel holds
 * the label and then the enum's name, and the private Parcel constructor reads them back in that
 * order.
 */
package com.cyneria.iq.models.pvr;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PvrRecordType;

public class PvrRecordAction implements Parcelable {

    private final String label;
    private final PvrRecordType pvrRecordType;

    public static final Parcelable.Creator<PvrRecordAction> CREATOR = new Parcelable.Creator<PvrRecordAction>() {
        @Override
        public PvrRecordAction createFromParcel(Parcel in) {
            return new PvrRecordAction(in);
        }

        @Override
        public PvrRecordAction[] newArray(int size) {
            return new PvrRecordAction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        // Writing name() and restoring it with valueOf carries the enum across the parcel; a null
        // type throws NullPointerException here.
        dest.writeString(pvrRecordType.name());
    }

    public PvrRecordAction(String label, PvrRecordType pvrRecordType) {
        this.label = label;
        this.pvrRecordType = pvrRecordType;
    }

    private PvrRecordAction(Parcel in) {
        label = in.readString();
        // This read must follow the label read above, matching the write order; valueOf throws
        // IllegalArgumentException if the name matches no constant.
        pvrRecordType = PvrRecordType.valueOf(in.readString());
    }

    public PvrRecordType getPvrRecordType() {
        return pvrRecordType;
    }

    @Override
    public String toString() {
        return label;
    }
}
