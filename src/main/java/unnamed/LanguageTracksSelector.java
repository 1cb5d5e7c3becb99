/*
 * Flexbox view showing two RecyclerView lists, one of audio tracks and one of subtitle tracks,
 * read from a weakly held PlayerView's TrackManager. setPlayerView moves a track listener from the
 * old player to the new one and calls refreshTracks, which shows or hides each section and rebinds
 * both lists; the player's track-change callback runs the same refresh. Rows are plain TextViews
 * built by createOptionViewHolder and filled by bindOption, which sets the label, highlights the
 * selected row and attaches a click listener. onLayout switches section and list heights depending
 * on whether the flexbox wrapped onto several lines.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.tod.mobil.R;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageTracksSelector extends FlexboxLayout {
    public static final Availability Companion = new Availability();
    /**
     * A weak reference, so this view does not keep the player alive. getPlayerView can return null
     * when no player was set or the player has been collected.
     */
    private WeakReference<PlayerView> playerViewReference = new WeakReference<>(null);
    private final PlayerView.TrackListener playerListener = new PlayerView.TrackListener() {
        @Override
        public final void onTracksChanged(PlayerView playerView) {
            // Only track changes refresh the lists.
            LanguageTracksSelector.this.refreshTracks();
        }
    };
    /**
     * One row per audio track with no extra row, and zero rows when the player, track manager or
     * list is missing.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> audioAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public final int getItemCount() {
            PlayerView playerView = LanguageTracksSelector.this.getPlayerView();
            TrackManager trackManager;
            List audioTracks;
            if (playerView != null && (trackManager = playerView.getTrackManager()) != null && (audioTracks = trackManager.audioTracks) != null) {
                return audioTracks.size();
            }
            return 0;
        }
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            LanguageTracksSelector.bindOption(LanguageTracksSelector.this, viewHolder, position, true);
        }
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            return LanguageTracksSelector.createOptionViewHolder(LanguageTracksSelector.this);
        }
    };
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> subtitleAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public final int getItemCount() {
            int trackCount;
            PlayerView playerView = LanguageTracksSelector.this.getPlayerView();
            TrackManager trackManager;
            List subtitleTracks;
            if (playerView != null && (trackManager = playerView.getTrackManager()) != null && (subtitleTracks = trackManager.subtitleTracks) != null) {
                trackCount = subtitleTracks.size();
            } else {
                trackCount = 0;
            }
            // One more row than there are subtitle tracks, for the leading auto/none entry, so a
            // missing or empty list still shows one row.
            return trackCount + 1;
        }
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            LanguageTracksSelector.bindOption(LanguageTracksSelector.this, viewHolder, position, false);
        }
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            return LanguageTracksSelector.createOptionViewHolder(LanguageTracksSelector.this);
        }
    };

    /**
     * Decides section visibility. Audio appears only with two or more tracks, so a single track
     * hides it; subtitles appear with one or more.
     */
    public static final class Availability {
        public final boolean hasAudioTracks(PlayerView playerView) {
            return playerView.getTrackManager().audioTracks.size() > 1;
        }

        public final boolean hasSubtitleTracks(PlayerView playerView) {
            return playerView.getTrackManager().subtitleTracks.size() > 0;
        }
    }

    public LanguageTracksSelector(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Keeps any layout params already set; otherwise the view fills its parent in both
        // directions.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        setLayoutParams(layoutParams);
        // The sections spread out evenly and drop to a new line when space runs short.
        setJustifyContent(JustifyContent.SPACE_EVENLY);
        setFlexWrap(FlexWrap.WRAP);
        // The layout must be inflated into this view before the recycler getters below run,
        // because they look up child ids.
        LayoutInflater.from(context).inflate(R.layout.view_player_language_tracks_selector, this, true);
        getAudioRecycler().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        getAudioRecycler().setAdapter(this.audioAdapter);
        getSubtitleRecycler().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        getSubtitleRecycler().setAdapter(this.subtitleAdapter);
    }

    /**
     * Fills one row of either list: audio picks the audio track list and type, otherwise the
     * subtitle ones. A missing player or track manager leaves no track, so the row shows the
     * fallback text.
     */
    public static final void bindOption(LanguageTracksSelector languageTracksSelector, RecyclerView.ViewHolder viewHolder, int position, boolean audio) {
        List tracks;
        Objects.requireNonNull(languageTracksSelector);
        TrackInfo trackInfo;
        TrackInfo.TrackType trackType = null;
        if (audio) {
            trackType = TrackInfo.TrackType.Audio;
        } else {
            trackType = TrackInfo.TrackType.Subtitle;
        }
        PlayerView playerView = languageTracksSelector.getPlayerView();
        TrackManager trackManager;
        if (audio) {
            if (playerView != null && (trackManager = playerView.getTrackManager()) != null) {
                tracks = trackManager.audioTracks;
            } else {
                tracks = null;
            }
        } else if (playerView != null && (trackManager = playerView.getTrackManager()) != null) {
            tracks = trackManager.subtitleTracks;
        } else {
            tracks = null;
        }
        // The first row is the "auto"/"none" option when the track type offers one.
        if (position != 0 || !trackType.getHasAutoOrDisableOption()) {
            if (tracks != null) {
                // With the auto/none row present, the list index is one less than the position, so
                // position 2 reads tracks.get(1). Without that row, position and index are the
                // same.
                trackInfo = (TrackInfo) tracks.get(position - (trackType.getHasAutoOrDisableOption() ? 1 : 0));
            } else {
                trackInfo = null;
            }
        } else {
            trackInfo = null;
        }
        View view = viewHolder.itemView;
        TextView textView = null;
        if (view instanceof TextView) {
            textView = (TextView) view;
        }
        if (textView != null) {
            // A track with no label falls back to the same text as the auto/none row;
            // getHasAutoOption chooses between "auto" and "none".
            if (trackInfo != null && trackInfo.label != null) {
                textView.setText(trackInfo.label);
            } else {
                textView.setText(languageTracksSelector.getContext().getString(trackType.getHasAutoOption() ? R.string.luigi_option_auto : R.string.luigi_option_none));
            }
            PlayerView playerView2 = languageTracksSelector.getPlayerView();
            TrackManager trackManager2;
            TrackInfo selectedTrack;
            if (playerView2 == null || (trackManager2 = playerView2.getTrackManager()) == null) {
                selectedTrack = null;
            } else {
                selectedTrack = trackManager2.findSelectedTrack(trackType);
            }
            int grey = 127;
            // Intrinsics.areEqual treats two nulls as equal, so the auto/none row is highlighted
            // when no track is selected. The selected row gets full white (255) and every other
            // row mid grey (127), replacing the white set at creation.
            if (Intrinsics.areEqual(selectedTrack, trackInfo)) {
                grey = 255;
            }
            textView.setTextColor(Color.argb(255, grey, grey, grey));
            // A new listener is attached on every bind, so a recycled row always carries its
            // current track and type.
            textView.setOnClickListener(new TrackOptionClickListener(audio, languageTracksSelector, trackInfo, trackType));
        }
    }

    /**
     * Builds a full-width, wrap-height row of centred text with 20dp top and bottom padding and
     * the theme's selectable background for touch feedback.
     */
    public static final RecyclerView.ViewHolder createOptionViewHolder(LanguageTracksSelector languageTracksSelector) {
        Objects.requireNonNull(languageTracksSelector);
        TextView textView = new TextView(languageTracksSelector.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        Resources resources = textView.getResources();
        Resources.Theme theme = textView.getContext().getTheme();
        textView.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, theme));
        // Sized in sp, so the size follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        int padding = AppUtils.dpToPx(textView.getContext(), 20.0F);
        textView.setPaddingRelative(0, padding, 0, padding);
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so typedValue.resourceId points to the actual drawable
        // used below.
        textView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        textView.setBackgroundResource(typedValue.resourceId);
        return new TextViewHolder(textView);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        ViewGroup.LayoutParams layoutParams;
        // Flexbox lays out the sections first, because the line count read below comes from that
        // pass.
        super.onLayout(changed, left, top, right, bottom);
        View audioView = getAudioView();
        ViewGroup.LayoutParams audioViewParams = audioView.getLayoutParams();
        LinearLayout.LayoutParams recyclerParams = null;
        if (audioViewParams instanceof FlexboxLayout.LayoutParams) {
            layoutParams = audioViewParams;
        } else {
            layoutParams = null;
        }
        FlexboxLayout.LayoutParams flexParams = (FlexboxLayout.LayoutParams) layoutParams;
        if (flexParams != null) {
            Collection flexLines = getFlexLines();
            Intrinsics.checkNotNullExpressionValue(flexLines, "flexLines");
            // More than one flex line means the sections are stacked. The section then wraps its
            // content with a 40dp bottom gap and its list fills it. On a single line the section
            // fills the height and the list wraps its rows.
            flexParams.height = flexLines.size() > 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            Collection flexLines2 = getFlexLines();
            Intrinsics.checkNotNullExpressionValue(flexLines2, "flexLines");
            int margin = 0;
            if (flexLines2.size() > 1) {
                margin = AppUtils.dpToPx(getContext(), 40.0F);
            }
            flexParams.bottomMargin = margin;
            marginLayoutParams = flexParams;
        } else {
            marginLayoutParams = null;
        }
        audioView.setLayoutParams(marginLayoutParams);
        View audioRecycler = getAudioRecycler();
        ViewGroup.LayoutParams audioRecyclerParams = audioRecycler.getLayoutParams();
        if (audioRecyclerParams instanceof LinearLayout.LayoutParams) {
            recyclerParams = (LinearLayout.LayoutParams) audioRecyclerParams;
        }
        if (recyclerParams != null) {
            Collection flexLines3 = getFlexLines();
            Intrinsics.checkNotNullExpressionValue(flexLines3, "flexLines");
            recyclerParams.height = flexLines3.size() > 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        audioRecycler.setLayoutParams(recyclerParams);
        // The subtitle views receive the same LayoutParams objects as the audio views, so both
        // sections share their sizing.
        getSubtitleView().setLayoutParams(getAudioView().getLayoutParams());
        getSubtitleRecycler().setLayoutParams(getAudioRecycler().getLayoutParams());
    }

    public final PlayerView getPlayerView() {
        return this.playerViewReference.get();
    }


    public final void setPlayerView(PlayerView playerView) {
        // Detaches from the previous player first, so that player stops calling back into this
        // view.
        PlayerView oldPlayerView = getPlayerView();
        if (oldPlayerView != null) {
            oldPlayerView.removeListener(this.playerListener);
        }
        this.playerViewReference = new WeakReference<>(playerView);
        PlayerView newPlayerView = getPlayerView();
        if (newPlayerView != null) {
            newPlayerView.addListener(this.playerListener);
        }
        // Refreshes at once so the lists match the new player, or hides both sections when it is
        // null.
        refreshTracks();
    }
    
    @SuppressLint({"NotifyDataSetChanged"})
    public final void refreshTracks() {
        PlayerView playerView = getPlayerView();
        // Without a player both sections are hidden and neither adapter is notified.
        if (playerView == null) {
            getAudioView().setVisibility(View.GONE);
            getSubtitleView().setVisibility(View.GONE);
            return;
        }
        // Each section's visibility and data are refreshed together
        // against the same track manager.
        getAudioView().setVisibility(Companion.hasAudioTracks(playerView) ? View.VISIBLE : View.GONE);
        this.audioAdapter.notifyDataSetChanged();
        getSubtitleView().setVisibility(Companion.hasSubtitleTracks(playerView) ? View.VISIBLE : View.GONE);
        this.subtitleAdapter.notifyDataSetChanged();
    }

    /**
     * Child views are looked up by id on each call, which works only after the constructor has
     * inflated the layout.
     */
    private final LinearLayout getAudioView() {
        return findViewById(R.id.audioView);
    }

    private final RecyclerView getAudioRecycler() {
        return findViewById(R.id.audioRecycler);
    }

    private final LinearLayout getSubtitleView() {
        return findViewById(R.id.subtitleView);
    }

    private final RecyclerView getSubtitleRecycler() {
        return findViewById(R.id.subtitleRecycler);
    }
}
