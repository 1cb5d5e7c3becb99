/*
 * Bundles the state a companion view uses during playback: content ids and name, seek offset, the
 * holder layout, a vertical pager, the player activity and a message Handler. getClientCode and
 * getPartyRoleId both work from the stored activity, so setPlayerActivity has to run before them
 * for an answer tied to that activity. The other accessors only store and return values.
 */
package com.cyneria.iq.models;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.cyneria.iq.mobil.customViews.VerticalViewPager;

import unnamed.AppUtils;

public class CompanionMultimediaData {
    private String assetId;
    private RelativeLayout mCompanionHolder;
    private String contentName;
    private Handler mMessegeHandler;
    private VerticalViewPager mViewPager;
    private Activity playerActivity;
    private String productId;
    private int seekOffset;
    private String usageSpecId;

    public String getAssetId() {
        return this.assetId;
    }

    public void setAssetId(String str) {
        this.assetId = str;
    }

    public RelativeLayout getCompanionHolder() {
        return this.mCompanionHolder;
    }

    public void setCompanionHolder(RelativeLayout relativeLayout) {
        this.mCompanionHolder = relativeLayout;
    }

    public String getContentName() {
        return this.contentName;
    }

    public void setContentName(String str) {
        this.contentName = str;
    }

    public Activity getPlayerActivity() {
        return this.playerActivity;
    }

    public void setPlayerActivity(Activity activity) {
        this.playerActivity = activity;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String str) {
        this.productId = str;
    }

    public int getSeekOffset() {
        return this.seekOffset;
    }

    public void setSeekOffset(int i) {
        this.seekOffset = i;
    }

    public String getUsageSpecId() {
        return this.usageSpecId;
    }

    public void setUsageSpecId(String str) {
        this.usageSpecId = str;
    }

    public VerticalViewPager getViewPager() {
        return this.mViewPager;
    }

    public void setViewPager(VerticalViewPager verticalViewPager) {
        this.mViewPager = verticalViewPager;
    }

    /**
     * With no activity set, this returns "ANDROID_TABLET". Otherwise AppUtils.isTablet decides:
     * false gives "ANDROID_PHONE" and true gives "ANDROID_TABLET".
     */
    public String getClientCode() {
        Activity activity = this.playerActivity;
        if (activity == null) {
            return "ANDROID_TABLET";
        }
        return !AppUtils.isTablet(activity) ? "ANDROID_PHONE" : "ANDROID_TABLET";
    }

    /**
     * Reads the "com.cyneria.iq.userid" preference through AppUtils, using the player activity as
     * context. The activity is passed even when it is null, and the result then depends on
     * AppUtils.
     */
    public String getPartyRoleId() {
        return AppUtils.getPrefString(this.playerActivity, "com.cyneria.iq.userid");
    }

    /**
     * Returns the Handler set by setMessegeHandler. If none was set, each call builds a new Handler
     * bound to the calling thread's Looper; a thread without a Looper then gets a RuntimeException.
     */
    public Handler getMessegeHandler() {
        if (this.mMessegeHandler != null) {
            return this.mMessegeHandler;
        }
        return new Handler();
    }

    public void setMessegeHandler(Handler handler) {
        this.mMessegeHandler = handler;
    }
}
