// Stand-in for the obsalio push SDK (not a public artifact): the inbox of pushes the device received, with their read/unread/deleted state.
package com.obsalio;

import java.util.ArrayList;
import java.util.List;

public class ObsalioInbox {
    public interface ObsalioInboxFetchCallback {
        void onFetchInbox(ObsalioInbox inbox, ObsalioError error);
    }

    public interface ObsalioInboxStatusCallback {
        void onSetStatusInbox(ObsalioError error);
    }

    private final List<ObsalioPushObject> pushObjects;

    ObsalioInbox(List<ObsalioPushObject> pushObjects) {
        this.pushObjects = pushObjects;
    }

    public List<ObsalioPushObject> pushObjects() {
        return pushObjects;
    }

    /** Counts the pushes whose state is in the given mask of states. */
    public int countForStatus(int statusMask) {
        int count = 0;
        for (ObsalioPushObject object : pushObjects) {
            if ((object.getInboxStatus() & statusMask) != 0) count++;
        }
        return count;
    }

    /** Sets the state of the given pushes; deleted ones leave this inbox and the stored one. */
    public void updateStatus(ArrayList<ObsalioPushObject> objects, int status, ObsalioInboxStatusCallback callback) {
        for (ObsalioPushObject object : objects) {
            object.setInboxStatus(status);
        }
        if (status == ObsalioPushObject.STATUS_DELETED) {
            pushObjects.removeAll(objects);
            Obsalio.removeFromInbox(objects);
        }
        if (callback != null) callback.onSetStatusInbox(null);
    }
}
