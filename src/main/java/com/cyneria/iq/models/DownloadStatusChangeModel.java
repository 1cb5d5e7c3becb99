/*
 * Holds one flag, read by Gson from "IsStatusChange", telling whether a download's status changed.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class DownloadStatusChangeModel {

    @SerializedName("IsStatusChange")
    private boolean isStatusChanged;

    public boolean isStatusChanged() {
        return isStatusChanged;
    }

    public void setStatusChanged(boolean statusChanged) {
        isStatusChanged = statusChanged;
    }
}
