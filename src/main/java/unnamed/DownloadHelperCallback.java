/*
 * Handles the preparation result of a media download for DRM-protected content. On failure it
 * forwards the IOException to the MediaDownloadHelper's error path. On success it searches every
 * period, renderer, track group and format of the manager's downloadHelper for the first format
 * carrying DRM init data, requires at least one scheme entry with data, then launches the
 * prepared-content block on the default coroutine dispatcher. The manager passed at construction
 * supplies the helper, listener and error reporting, so it must be set up before preparation
 * completes.
 */
package unnamed;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import java.io.IOException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DownloadHelperCallback implements DownloadHelper.Callback {
    public final MediaDownloadHelper manager;

    public DownloadHelperCallback(MediaDownloadHelper manager2) {
        this.manager = manager2;
    }

    @Override
    public void onPrepareError(DownloadHelper helper, IOException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        MediaDownloadHelper.notifyError(this.manager, e);
    }

    @Override
    public void onPrepared(DownloadHelper helper, boolean tracksInfoAvailable) {
        Format format;
        MediaDownloadHelper helperTask = this.manager;
        DownloadHelper exoHelper = helperTask.downloadHelper;
        int periodCount;
        // Period count and mapped track info come from the manager's downloadHelper field, not
        // from the helper argument.
        periodCount = exoHelper.getPeriodCount();
        int i = 0;
        // Find the first format of any track that carries DRM init data.
        search:
        while (true) {
            // Reaching the end of all periods without a match leaves format null, which selects
            // the error branch below.
            if (i >= periodCount) {
                format = null;
                break;
            }
            DownloadHelper periodHelper = helperTask.downloadHelper;
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = periodHelper.getMappedTrackInfo(i);
            Intrinsics.checkNotNullExpressionValue(mappedTrackInfo, "exoHelper.getMappedTrackInfo(periodIndex)");
            int rendererCount = mappedTrackInfo.getRendererCount();
            for (int j = 0; j < rendererCount; j++) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(j);
                Intrinsics.checkNotNullExpressionValue(trackGroups, "mappedTrackInfo.getTrackGroups(rendererIndex)");
                int i3 = trackGroups.length;
                for (int k = 0; k < i3; k++) {
                    TrackGroup trackGroup = trackGroups.get(k);
                    Intrinsics.checkNotNullExpressionValue(trackGroup, "trackGroups[trackGroupIndex]");
                    int i4 = trackGroup.length;
                    for (int l = 0; l < i4; l++) {
                        format = trackGroup.getFormat(l);
                        Intrinsics.checkNotNullExpressionValue(format, "trackGroup.getFormat(formatIndex)");
                        if (format.drmInitData != null) {
                            // The labeled break leaves all four loops at once with format still
                            // set to the matching track format.
                            break search;
                        }
                    }
                }
            }
            i++;
        }
        // No DRM-carrying format at all, including when the period count is zero, goes to the
        // manager's generic error report.
        if (format == null) {
            helperTask.reportError();
            return;
        }
        DrmInitData drmInitData = format.drmInitData;
        boolean hasSchemeData = false;
        if (drmInitData != null) {
            int schemeDataCount = drmInitData.schemeDataCount;
            // One scheme entry with data is enough; entries [no data, data] set the flag at index
            // 1 and stop.
            for (int m = 0; m < schemeDataCount; m++) {
                if (drmInitData.get(m).hasData()) {
                    hasSchemeData = true;
                    break;
                }
            }
        }
        if (!hasSchemeData) {
            Exception exception = new Exception(
                    "Downloading content where DRM scheme data is not located in the manifest is not supported");
            exception.getMessage();
            MediaDownloadHelper.Listener callback = helperTask.listener;
            // Without a listener the unsupported-manifest case ends silently and no download
            // starts.
            if (callback != null) {
                callback.onPrepareError(helperTask, exception);
            }
            return;
        }
        // Work continues in a fresh scope on the default dispatcher, handed the manager and the
        // chosen format.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, DownloadPreparedCoroutineKt.onExoHelperPreparedBlock(helperTask, format));
    }
}
