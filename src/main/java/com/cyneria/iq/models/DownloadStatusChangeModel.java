package com.cyneria.iq.models;

import unnamed.NameAlias;

/**
 * Carries only the IsStatusChange flag, which defaults to false.
 */
public class DownloadStatusChangeModel {

    @NameAlias("IsStatusChange")
    private boolean isStatusChanged;

    public boolean isStatusChanged() {
        return isStatusChanged;
    }

    public void setStatusChanged(boolean statusChanged) {
        isStatusChanged = statusChanged;
    }
}
