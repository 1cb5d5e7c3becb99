// Stand-in for the obsalio push SDK (not a public artifact): the banner-style push; the banner layout is not rebuilt, the push is posted as a plain notification.
package com.obsalio;

import android.content.Context;
import android.os.Bundle;

public final class NMBannerWorker {
    public static final Companion Companion = new Companion();

    private NMBannerWorker() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void createAndStart(Context context, String pushObjectJson, Bundle data) {
            ObsalioPushObject pushObject = GsonUtil.getInstance().fromJson(pushObjectJson, ObsalioPushObject.class);
            NMSDKModule.NotificationHelper helper = NMSDKModule.getNotificationHelper();
            helper.showNotification(pushObject, helper.createBuilder(data, pushObject).build());
        }
    }
}
