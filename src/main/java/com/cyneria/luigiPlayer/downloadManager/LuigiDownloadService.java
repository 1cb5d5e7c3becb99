package com.cyneria.luigiPlayer.downloadManager;

import android.app.Notification;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.Scheduler;

import java.util.List;
import java.util.Objects;

import unnamed.DownloadConfig;
import unnamed.OfflineDownloadManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Constructing the service fails unless the shared download manager and its config are already set
 * up.
 */
public final class LuigiDownloadService extends DownloadService {

    public LuigiDownloadService(){
        // Each read requires the shared download manager and its configuration to be set up.
        super(config().getNotificationId(), config().getNotificationUpdateInterval(), config().getChannelId(),
                config().getChannelNameResourceId(), config().getChannelDescriptionResourceId());
    }

    /**
     * sharedInstance is read again on each call, so each check sees its current value. A null
     * config throws NullPointerException, so the service cannot be constructed without one.
     */
    private static DownloadConfig config() {
        OfflineDownloadManager downloadManager = OfflineDownloadManager.sharedInstance;
        if (downloadManager == null) {
            Intrinsics.throwUninitializedProperty("sharedInstance");
            throw null;
        }
        return Objects.requireNonNull(downloadManager.getConfig());
    }

    @Override
    protected DownloadManager getDownloadManager() {
        return OfflineDownloadManager.requireSharedInstance().getExoDownloadManager();
    }

    @Override
    protected Scheduler getScheduler() {
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        OfflineDownloadManager downloadManager = OfflineDownloadManager.requireSharedInstance();
        return downloadManager.getNotificationBuilder().setContentText(downloadManager.getNotificationText()).build();
    }

}
