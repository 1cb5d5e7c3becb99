package com.cyneria.dcdsdk.data;

import android.os.Parcelable;

/**
 * A trigger the set-top box sends while triggers are started. It travels as the "Trigger" extra
 * of DcdSdkTriggerReceivedNotification, so it is Parcelable.
 */
public interface IDcdTrigger extends Parcelable {

    /**
     * Native ints are mapped by ordinal: keep the order.
     */
    enum DcdTriggerType {
        None,
        Application,
        MediaPlayerStatus,
    }

    DcdTriggerType getType();

    String getID();
}
