/*
 * Lists the tracks a PlayerView's ExoPlayer can fully play, split into video, audio and subtitle,
 * and adjusts that player's track selection. refreshTracks rebuilds the three lists from the
 * DefaultTrackSelector's current mapping and notifies the view's track listeners.
 * findSelectedTrack matches those lists against the current selections, so it sees only tracks
 * found by the last refresh. setQualityLimit applies video bitrate bounds directly to the player,
 * while buildTrackSelection only returns parameters carrying the preferred audio and subtitle
 * languages. The player is fetched from the view on each call and may be null.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionArray;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.cyneria.luigiPlayer.player.PlayerView;

import java.util.ArrayList;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;

public final class TrackManager {
    public boolean forceSelection;
    public final PlayerView playerView;
    /**
     * refreshTracks clears and refills these three lists in place, so holders of the lists see the
     * changes.
     */
    public ArrayList<TrackInfo> videoTracks = new ArrayList<>();
    public ArrayList<TrackInfo> audioTracks = new ArrayList<>();
    public ArrayList<TrackInfo> subtitleTracks = new ArrayList<>();

    public final ExoPlayer getPlayer() {
        return this.playerView.getExoPlayer();
    }

    public TrackManager(PlayerView playerView) {
        this.playerView = playerView;
    }

    public final void refreshTracks() {
        // Clearing comes first, so with no player, a selector other than DefaultTrackSelector, or
        // no mapping yet, all three lists end up empty.
        this.videoTracks.clear();
        this.audioTracks.clear();
        this.subtitleTracks.clear();
        ExoPlayer player = getPlayer();
        TrackSelector selector = player != null ? player.getTrackSelector() : null;
        MappingTrackSelector mappingSelector = selector instanceof DefaultTrackSelector ? (DefaultTrackSelector) selector : null;
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = mappingSelector != null ? mappingSelector.getCurrentMappedTrackInfo() : null;
        if (mappedTrackInfo != null) {
            int rendererCount = mappedTrackInfo.getRendererCount();
            for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
                ArrayList<TrackInfo> tracks = new ArrayList<>();
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                int groupCount = trackGroups.length;
                for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                    TrackGroup trackGroup = trackGroups.get(groupIndex);
                    int trackCount = trackGroup.length;
                    for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                        Format format = trackGroup.getFormat(trackIndex);
                        // 4 means the renderer fully supports this format
                        if (mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) == C.FORMAT_HANDLED) {
                            // Tracks with any lower support level are left out entirely.
                            TrackInfo track = new TrackInfo(rendererIndex, format);
                            // A label from the view's adapter replaces the default only when it is
                            // non-null.
                            String label = this.playerView.getAdapter().getTrackLabel(track);
                            if (label != null) {
                                track.label = label;
                            }
                            tracks.add(track);
                        }
                    }
                }
                // Tracks from renderers of any other type are collected and then dropped.
                int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
                if (rendererType == C.TRACK_TYPE_AUDIO) {
                    this.audioTracks.addAll(tracks);
                } else if (rendererType == C.TRACK_TYPE_VIDEO) {
                    this.videoTracks.addAll(tracks);
                } else if (rendererType == C.TRACK_TYPE_TEXT) {
                    this.subtitleTracks.addAll(tracks);
                }
            }
        }
        PlayerView view = this.playerView;
        // Listeners are told even when the refresh found nothing.
        for (PlayerView.TrackListener listener : view.trackListeners) {
            listener.onTracksChanged(view);
        }
    }

    /**
     * Returns the first listed track of the given type whose format appears in its renderer's
     * current selection. It returns null when there is no player, no selection or no match.
     */
    public final TrackInfo findSelectedTrack(TrackInfo.TrackType type) {
        ExoPlayer player = getPlayer();
        if (player == null) {
            return null;
        }
        TrackSelectionArray selections = player.getCurrentTrackSelections();
        if (selections == null) {
            return null;
        }
        ArrayList<TrackInfo> sourceList;
        switch (type) {
            case Video:
                sourceList = this.videoTracks;
                break;
            case Audio:
                sourceList = this.audioTracks;
                break;
            case Subtitle:
                sourceList = this.subtitleTracks;
                break;
            default:
                return null;
        }
        for (TrackInfo track : sourceList) {
            // TrackSelectionArray.get takes a renderer index and may return null; null entries and
            // selections that are not BaseTrackSelection are skipped.
            TrackSelection selection = selections.get(track.trackIndex);
            BaseTrackSelection baseSelection = selection instanceof BaseTrackSelection ? (BaseTrackSelection) selection : null;
            // indexOf returns -1 when the format is not among the selection's tracks.
            if (baseSelection != null && baseSelection.indexOf(track.format) != -1) {
                return track;
            }
        }
        return null;
    }

    public final void setQualityLimit(boolean highQuality) {
        if (getPlayer() == null) {
            return;
        }
        // High quality asks for 1,500,001 up to 2,500,000 when the view limits bitrate, or up to
        // 100,000,000 otherwise. Low quality asks for 0 to 1,500,000 whatever the limit. The
        // minimum just above the low cap keeps the two bands from overlapping.
        int maxVideoBitRate = highQuality ? 2500000 : 1500000;
        int minVideoBitRate = highQuality ? 1500001 : 0;
        // Starts from the player's current parameters, so settings other than the bitrate bounds
        // are kept.
        TrackSelectionParameters.Builder builder = getPlayer().getTrackSelectionParameters().buildUpon();
        if (this.playerView.isBitrateLimited() || !highQuality) {
            builder.setMaxVideoBitrate(maxVideoBitRate);
        } else {
            builder.setMaxVideoBitrate(100000000);
        }
        getPlayer().setTrackSelectionParameters(builder.setMinVideoBitrate(minVideoBitRate).build());
    }

    /**
     * Returns null when there is no player, the selector is not a DefaultTrackSelector, or it has
     * no parameters. The result is not applied to the player here.
     */
    public final TrackSelectionParameters buildTrackSelection() {
        ExoPlayer player = getPlayer();
        TrackSelector selector = player != null ? player.getTrackSelector() : null;
        DefaultTrackSelector defaultTrackSelector = selector instanceof DefaultTrackSelector ? (DefaultTrackSelector) selector : null;
        DefaultTrackSelector.Parameters.Builder trackSelectionBuilder = null;
        if (defaultTrackSelector != null) {
            DefaultTrackSelector.Parameters trackSelectionParameters = defaultTrackSelector.getParameters();
            if (trackSelectionParameters != null) {
                trackSelectionBuilder = trackSelectionParameters.buildUpon();
            }
        }
        if (trackSelectionBuilder != null) {
            DownloadItem videoData = this.playerView.getVideoData();
            // A missing video data or download state yields a null language, which leaves that
            // preference unset.
            VideoLanguage preferences = videoData != null ? videoData.downloadState : null;
            trackSelectionBuilder.setPreferredTextLanguage(preferences != null ? preferences.subtitleLanguage : null);
        }
        if (trackSelectionBuilder != null) {
            DownloadItem videoData = this.playerView.getVideoData();
            VideoLanguage preferences = videoData != null ? videoData.downloadState : null;
            trackSelectionBuilder.setPreferredAudioLanguage(preferences != null ? preferences.audioLanguage : null);
        }
        return trackSelectionBuilder != null ? trackSelectionBuilder.build() : null;
    }
}
