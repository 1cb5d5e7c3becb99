/*
 * onCreate takes the shared download manager, finds the storage text and wires two buttons, then
 * fills the text once through updateStorageInfo. That method is public so it can be called again
 * to refresh the figures, but it needs onCreate to have set both fields first.
 */
package com.cyneria.iq.mobil.provider.view.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyneria.tod.mobil.R;

import unnamed.DispatchingClickListener;
import unnamed.OfflineDownloadManager;
import unnamed.ViewClickListener2;

/**
 * Download settings: how much the user's downloads take and how much room is left, with the
 * downloads summary behind a button.
 */
public class DownloadSettingsActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public OfflineDownloadManager downloadManager;

    private TextView storageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_settings);
        downloadManager = OfflineDownloadManager.requireSharedInstance();
        storageInfo = findViewById(R.id.tv_storage_info);
        findViewById(R.id.ib_back).setOnClickListener(new ViewClickListener2(this, 7));
        findViewById(R.id.b_downloads_info).setOnClickListener(new DispatchingClickListener(this, 10));
        updateStorageInfo();
    }

    public void updateStorageInfo() {
        // Bytes become whole megabytes by integer division: 1,572,864 bytes gives 1, and the
        // remainder is dropped.
        long usedMegabytes = downloadManager.getTotalSize() / 1024L / 1024L;
        // getUsableSpace gives the room left on the volume that holds the download folder, and 0
        // when that size can't be read.
        long freeMegabytes = downloadManager.getDownloadDirectory().getUsableSpace() / 1024L / 1024L;
        storageInfo.setText(getString(R.string.screen_storage_info, usedMegabytes, freeMegabytes));
    }
}
