// Stand-in for the obsalio push SDK (not a public artifact): a push as the SDK parses it from the "_nm" JSON of a message.
package com.obsalio;

import android.net.Uri;

import com.google.gson.JsonObject;

import java.util.List;

public class ObsalioPushObject {
    /** Inbox states; a mask of them selects what countForStatus counts. */
    public static final int STATUS_READ = 1;
    public static final int STATUS_UNREAD = 2;
    public static final int STATUS_DELETED = 4;

    private String pushId;
    private int pushInstanceId;
    private int pushType;
    private ObsalioPushStyle pushStyle;
    private JsonObject pushAction;
    private JsonObject inAppMessageAction;
    private List<ObsalioInteractiveAction> interactiveActions;
    private long popupExpirationTime;
    private String deepLink;
    private boolean showOnce;
    private boolean deliveryRequested;
    private int appConfigVersion;
    private int inboxStatus = STATUS_UNREAD;
    private long sendDate;

    public String getPushId() {
        return pushId;
    }

    public int getPushInstanceId() {
        return pushInstanceId;
    }

    public int getPushType() {
        return pushType;
    }

    public ObsalioPushStyle getPushStyle() {
        return pushStyle;
    }

    public JsonObject getPushAction() {
        return pushAction;
    }

    public JsonObject getInAppMessageAction() {
        return inAppMessageAction;
    }

    public List<ObsalioInteractiveAction> getInteractiveActions() {
        return interactiveActions;
    }

    public long getPopupExpirationTime() {
        return popupExpirationTime;
    }

    public Uri getDeepLink() {
        return deepLink == null || deepLink.isEmpty() ? null : Uri.parse(deepLink);
    }

    public boolean isShowOnce() {
        return showOnce;
    }

    public boolean isDeliveryRequested() {
        return deliveryRequested;
    }

    public int getAppConfigVersion() {
        return appConfigVersion;
    }

    public int getInboxStatus() {
        return inboxStatus;
    }

    void setInboxStatus(int inboxStatus) {
        this.inboxStatus = inboxStatus;
    }

    public long getSendDate() {
        return sendDate;
    }

    boolean isExpired(long now) {
        return popupExpirationTime > 0 && popupExpirationTime < now;
    }

    void stampSendDate(long now) {
        if (sendDate == 0) sendDate = now;
    }
}
