/*
 * Holds what the player needs for one title, either a stored download or a stream, and turns it
 * into a media3 MediaItem. toMediaItem first asks the shared OfflineDownloadManager for a download
 * with the same downloadId; when that download is Completed and shouldDownload is set, the item is
 * built from the stored request and its saved key set id, otherwise from url with DRM license
 * headers carrying authToken and ticket. Fields are public and mutable and the class is
 * Serializable, so qualityListener is transient and left out of serialized copies.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;

public class DownloadItem implements Serializable {

    public String downloadId = "";
    public String url = "";
    public String title = "";
    public String licenseUrl = "";
    public DrmScheme drmScheme = DrmScheme.Nil;
    public ArrayList<String> tags = new ArrayList<>();
    public Date expiryDate;

    public boolean shouldDownload = true;
    public boolean isDrm = false;

    public DownloadStats downloadStats;
    public boolean isEncrypted;
    public VideoLanguage downloadState;
    public Long contentLength;
    /**
     * Key set id of the offline DRM key.
     */
    public byte[] keySetId;
    public String authToken, ticket;
    public String contentId;
    public boolean isLive;
    public String streamUrl;
    public String subtitle;
    public HashMap<String, String> extras;
    /**
     * Where playback starts, in milliseconds; null starts at the item's default position.
     */
    public Long startPosition;
    /**
     * Whether a stored download is removed once it has been watched to its last five minutes.
     */
    public boolean autoDeleteDownload;
    /**
     * Told when the player's quality buttons switch between high and low; not stored with the item.
     */
    public transient QualityListener qualityListener;

    /**
     * Always AutoDetect here, so toMimeType returns null and the streamed MediaItem carries no
     * MIME type, leaving the player to infer the format from the URI.
     */
    public StreamType getStreamType() {
        return StreamType.AutoDetect;
    }

    public enum Priority { High, Low, None }

    public final MediaItem toMediaItem() {
        if (OfflineDownloadManager.sharedInstance == null) throw null;

        DownloadItem2 downloadItem = OfflineDownloadManager.sharedInstance.getDownload(downloadId);
        MediaItem mediaItem = null;
        // A null lookup result, any status other than Completed, or shouldDownload false sends
        // control to the streaming branch, so a finished download can still be streamed.
        if (downloadItem != null && downloadItem.getStatus() == DownloadItem2.DownloadStatus.Completed && shouldDownload) {
            MediaItem.Builder builder = new MediaItem.Builder();
            // Specify mandatory URI field.
            builder.setUri(downloadItem.holder.request.uri);
            // Specify optional MIME type field.
            builder.setMimeType(downloadItem.holder.request.mimeType);
            // Specify optional mediaID field.
            builder.setMediaId(downloadItem.getId());
            // Specify optional streamKeys field.
            builder.setStreamKeys(downloadItem.holder.request.streamKeys);
            // Specify optional custom caching key field.
            builder.setCustomCacheKey(downloadItem.holder.request.customCacheKey);

            // Specify DRM configuration
            DrmScheme drmScheme = downloadItem.item != null ? downloadItem.item.drmScheme : null;
            // The DRM scheme and key set id come from the item stored with the download, not from
            // this object; without a stored scheme the Nil scheme's UUID is used.
            UUID drmUuid = drmScheme != null ? drmScheme.toUUID() : null;

            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(drmUuid != null ? drmUuid : DrmScheme.Nil.toUUID());
            byte[] storedKeySetId = downloadItem.item != null ? downloadItem.item.keySetId : null;
            // Passes a copy of the stored key set id, or null when there is none.
            drmBuilder.setKeySetId(storedKeySetId != null ? Arrays.copyOf(storedKeySetId, storedKeySetId.length) : null);
            builder.setDrmConfiguration(drmBuilder.build());

            // Build the media item.
            mediaItem = builder.build();

        } else {
            // TextUtils.isEmpty is true for both null and "", and url starts as "", so an item
            // with no completed download and no url set yields null, which callers must handle.
            if (!TextUtils.isEmpty(url)) {

                MediaItem.Builder builder = new MediaItem.Builder();
                // Specify url
                builder.setUri((url != null) ? Uri.parse(url) : null);
                // Specify optional MIME type field.
                builder.setMimeType(getStreamType().toMimeType());
                // Specify optional media metadata
                MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
                metadataBuilder.setTitle(title);
                builder.setMediaMetadata(metadataBuilder.build());
                // Specify optional mediaID field.
                builder.setMediaId(downloadId);

                // Specify DRM configuration
                MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(drmScheme.toUUID());
                drmBuilder.setLicenseUri((streamUrl != null) ? Uri.parse(streamUrl) : null);
                LinkedHashMap<String, String> requestHeaders = new LinkedHashMap<>();
                // A null authToken or ticket is sent as an empty header value; the same ticket
                // fills both ticket headers, and the LinkedHashMap keeps the headers in this
                // order.
                requestHeaders.put("Authorization", authToken != null ? authToken : "");
                requestHeaders.put("X-ErDRM-Message", ticket != null ? ticket : "");
                requestHeaders.put("X-CB-Ticket", ticket != null ? ticket : "");
                drmBuilder.setLicenseRequestHeaders(requestHeaders);
                builder.setDrmConfiguration(drmBuilder.build());

                // Build the media item.
                mediaItem = builder.build();

            } else {
               return null;
            }
        }

        return mediaItem;
    }

    public enum StreamType {

        AutoDetect,
        Dash,
        Hls,
        SS;

        /**
         * Maps Hls, Dash and SS to their MIME types; AutoDetect falls to default and returns null.
         */
        public final String toMimeType() {
            switch (this) {
                case Hls:
                    return "application/x-mpegURL";
                case Dash:
                    return "application/dash+xml";
                case SS:
                    return "application/vnd.ms-sstr+xml";
                default:
                    return null; // Auto
            }
        }

        public static final Companion Companion = new Companion();


        public static final class Companion {
        }
    }

    public final void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    /**
     * Stored as given; the streaming branch of toMediaItem calls drmScheme.toUUID() directly, so
     * the field must be non-null there.
     */
    public final void setDrmScheme(DrmScheme drmScheme) {
        this.drmScheme = drmScheme;
    }
}
