/*
 * Two-button video quality switch laid out as a wrapping, centred flexbox. It holds its PlayerView
 * only through a weak reference and registers a track listener on it. Each track change then
 * recolours the buttons from the highest bitrate among the currently selected video tracks.
 * selectQuality sends a choice to the player's TrackManager, reports it to the current item's
 * quality listener as a download priority, and refreshes the player controls. Until setPlayerView
 * attaches a player, the buttons show the low-quality state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;
import com.cyneria.tod.mobil.R;
import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionArray;

public final class QualitySelectorView extends FlexboxLayout {
    public static final Companion Companion = new Companion();
    /**
     * A weak reference lets the player view be collected even while this view still exists.
     */
    private WeakReference<PlayerView> playerViewReference = new WeakReference<>(null);
    /**
     * Only track changes redraw the buttons.
     */
    private final PlayerView.TrackListener playerListener = new PlayerView.TrackListener() {
        @Override
        public final void onTracksChanged(PlayerView view) {
            QualitySelectorView.this.updateQualityButtons();
        }
    };

    public QualitySelectorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // MATCH_PARENT is used only when no layout params were given.
        setLayoutParams(layoutParams == null ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) : layoutParams);
        setJustifyContent(JustifyContent.SPACE_EVENLY);
        setFlexWrap(FlexWrap.WRAP);
        setAlignItems(AlignItems.CENTER);
        setAlignContent(AlignContent.CENTER);
        // attachToRoot true adds the inflated buttons as children of this layout, so the button
        // getters below can find them by id.
        LayoutInflater.from(context).inflate(R.layout.view_player_video_track_selector, this, true);
        getLowQualityButton().setOnClickListener(new ActionClickListener(this, context, 4));
        getHighQualityButton().setOnClickListener(new ViewClickHandler(this, context, 5));
    }

    public final PlayerView getPlayerView() {
        return this.playerViewReference.get();
    }

    /**
     * Moves the track listener from the previous player view to the new one so that only one
     * player drives the buttons. It then redraws at once so the colours match the new player
     * without waiting for a track change. Passing null detaches it and shows the low-quality
     * state.
     */
    public final void setPlayerView(PlayerView playerView) {
        PlayerView oldPlayerView = getPlayerView();
        if (oldPlayerView != null) {
            oldPlayerView.removeListener(this.playerListener);
        }
        this.playerViewReference = new WeakReference<>(playerView);
        PlayerView newPlayerView = getPlayerView();
        if (newPlayerView != null) {
            newPlayerView.addListener(this.playerListener);
        }
        updateQualityButtons();
    }

    public final void updateQualityButtons() {
        Integer maxBitrate = null;
        PlayerView playerView = getPlayerView();
        if (playerView != null) {
            TrackManager trackManager = playerView.getTrackManager();
            if (trackManager != null) {
                // Only video tracks are inspected, so the switch below always takes the video
                // branch.
                TrackInfo.TrackType type = TrackInfo.TrackType.Video;
                ExoPlayer player = trackManager.getPlayer();
                ArrayList list = null;
                if (player != null) {
                    // The player's current selections are read on each call, so the colours follow
                    // the latest choice after each track change.
                    TrackSelectionArray selections = player.getCurrentTrackSelections();
                    if (selections != null) {
                        Iterable tracks;
                        switch (type) {
                            case Video:
                                tracks = trackManager.videoTracks;
                                break;
                            case Audio:
                                tracks = trackManager.audioTracks;
                                break;
                            case Subtitle:
                                tracks = trackManager.subtitleTracks;
                                break;
                            default:
                                tracks = null;
                                break;
                        }
                        if (tracks != null) {
                            ArrayList selectedTracks = new ArrayList();
                            for (Object next : tracks) {
                                TrackInfo trackInfo = (TrackInfo) next;
                                // trackIndex picks this track's slot in the player's current
                                // selections.
                                TrackSelection selectedTrack = selections.get(trackInfo.trackIndex);
                                BaseTrackSelection selection;
                                // Selections of other types and empty slots are ignored.
                                if (selectedTrack instanceof BaseTrackSelection) {
                                    selection = (BaseTrackSelection) selectedTrack;
                                } else {
                                    selection = null;
                                }
                                // Keep only tracks whose format belongs to the active selection
                                if (selection != null && selection.indexOf(trackInfo.format) != -1) {
                                    selectedTracks.add(next);
                                }
                            }
                            // An empty match becomes null, so having no player and having no
                            // selected tracks both end with maxBitrate null.
                            list = selectedTracks.isEmpty() ? null : selectedTracks;
                        }
                    }
                }
                if (list != null) {
                    Iterator iterator = list.iterator();
                    if (iterator.hasNext()) {
                        // Takes the largest bitrate among the selected tracks; bitrates of 800000
                        // and 2000000 give 2000000, which exceeds the threshold and marks high
                        // quality.
                        maxBitrate = ((TrackInfo) iterator.next()).format.bitrate;
                        while (iterator.hasNext()) {
                            Integer bitrate = ((TrackInfo) iterator.next()).format.bitrate;
                            if (maxBitrate.compareTo(bitrate) < 0) {
                                maxBitrate = bitrate;
                            }
                        }
                    }
                }
            }
        }
        // Above 1.5 Mbps the video counts as high quality
        boolean highQuality = (maxBitrate != null ? maxBitrate.intValue() : 0) > 1500000;
        // Mid grey marks the inactive button; white marks the active one.
        int grey = Color.argb(255, 127, 127, 127);
        // Exactly one button is white at a time: high quality whitens the high button and greys
        // the low one, and otherwise the reverse.
        getLowQualityButton().setTextColor(highQuality ? grey : Color.WHITE);
        getHighQualityButton().setTextColor(!highQuality ? grey : Color.WHITE);
    }

    /**
     * Each step re-reads the weak reference and skips only its own work if the player view, track
     * manager, item data or controls are missing, so the later steps still run.
     */
    public final void selectQuality(boolean highQuality) {
        PlayerView playerView = getPlayerView();
        if (playerView != null) {
            TrackManager trackManager = playerView.getTrackManager();
            if (trackManager != null) {
                trackManager.setQualityLimit(highQuality);
            }
        }
        PlayerView playerViewForData = getPlayerView();
        DownloadItem videoData;
        QualityListener qualityListener;
        if (playerViewForData != null && (videoData = playerViewForData.getVideoData()) != null) {
            qualityListener = videoData.qualityListener;
        } else {
            qualityListener = null;
        }
        if (qualityListener != null) {
            // High quality maps to the High download priority, and low quality to Low.
            qualityListener.onQualityChanged(highQuality ? DownloadItem.Priority.High : DownloadItem.Priority.Low);
        }
        PlayerView playerViewForControls = getPlayerView();
        if (playerViewForControls != null) {
            PlayerControlsView playerControlsView = playerViewForControls.getPlayerControlsView();
            if (playerControlsView != null) {
                playerControlsView.refreshOptions();
            }
        }
    }

    public static final class Companion {
    }

    /**
     * The buttons are looked up by id on each call rather than cached.
     */
    private final TextView getLowQualityButton() {
        return findViewById(R.id.lowQualityButton);
    }

    private final TextView getHighQualityButton() {
        return findViewById(R.id.highQualityButton);
    }
}
