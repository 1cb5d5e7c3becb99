package com.cyneria.luigiPlayer.downloadManager;

import java.util.Objects;

import unnamed.DownloadServiceLauncher;
import unnamed.OfflineDownloadManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Constructing the service fails unless the shared download manager and its config are already set
 * up.
 */
public final class LuigiDownloadService extends DownloadServiceLauncher {

    public LuigiDownloadService(){
        super();

        // Each read requires the shared download manager and its configuration to be set up.
        OfflineDownloadManager downloadManager = OfflineDownloadManager.sharedInstance;
        if (downloadManager == null) {
            // If this call returns instead of throwing, the throw below still ends construction
            // with a NullPointerException.
            Intrinsics.throwUninitializedProperty("sharedInstance");
            throw null;
        }
        // A null config throws NullPointerException here, so the service cannot be constructed
        // without one.
        Objects.requireNonNull(downloadManager.config);

        // sharedInstance is read again, so each check sees its current value.
        downloadManager = OfflineDownloadManager.sharedInstance;
        if (downloadManager == null) {
            Intrinsics.throwUninitializedProperty("sharedInstance");
            throw null;
        }
        Objects.requireNonNull(downloadManager.config);

        downloadManager = OfflineDownloadManager.sharedInstance;
        if (downloadManager == null) {
            Intrinsics.throwUninitializedProperty("sharedInstance");
            throw null;
        }
        Objects.requireNonNull(downloadManager.config);

        downloadManager = OfflineDownloadManager.sharedInstance;
        if (downloadManager == null) {
            Intrinsics.throwUninitializedProperty("sharedInstance");
            throw null;
        }
        Objects.requireNonNull(downloadManager.config);

        downloadManager = OfflineDownloadManager.sharedInstance;
        if (downloadManager == null) {
            Intrinsics.throwUninitializedProperty("sharedInstance");
            throw null;
        }
        Objects.requireNonNull(downloadManager.config);
    }

}
