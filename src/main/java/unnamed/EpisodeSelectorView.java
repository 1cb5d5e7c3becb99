/*
 * Shows the episodes of the season the attached player is playing, as a RecyclerView list with one
 * header row followed by one row per episode. setPlayerView stores the player weakly and works out
 * the season by matching the playing episode's season number against the series' season list. It
 * then loads that season's products from DataCacheManager and shows or hides the empty-state view.
 * Every bind reads the player's video data again, so the header titles, the current-episode
 * highlight and the watch progress follow whatever the player holds at that moment.
 * onEpisodeClicked gives the player new video data for the chosen episode, prepares it and closes
 * its options.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.models.ProductSeasonModel;
import com.cyneria.iq.models.Products;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;
import com.cyneria.tod.mobil.R;

import java.lang.ref.WeakReference;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.res.ResourcesCompat;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class EpisodeSelectorView extends ConstraintLayout {
    public static final  Companion     Companion = new Companion();
    /**
     * Starts empty and is replaced only through setEpisodes; the adapter reads it shifted by one
     * because row 0 is the header.
     */
    public               List<? extends Products> episodes  = (List) CollectionsKt.emptyList();
    
    // Position 0 is the series/season header, episodes follow it.
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter      = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override public int getItemViewType(int position) {
            return position == 0 ?
                   LAYOUT_HEADER : LAYOUT_EPISODE;
        }
        
        @Override public int getItemCount() {
            // The extra item is the header, so the list never has zero rows; for example 3
            // episodes give 4 items.
            return episodes.size() + 1;
        }
        
        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated against the recycler with attachToRoot false, so they get the
            // recycler's layout params while RecyclerView itself attaches them.
            return viewType == LAYOUT_HEADER ?
                   new HeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.view_player_episode_selector_header, recyclerOf(EpisodeSelectorView.this), false)) :
                   new EpisodeViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.view_player_episode_selector_item, recyclerOf(EpisodeSelectorView.this), false));
        }
        
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(position == 0) {
                View itemView = holder.itemView;
                ConstraintLayout constraint = itemView instanceof ConstraintLayout ?
                                          (ConstraintLayout) itemView : null;
                // A header layout whose root is not a ConstraintLayout is left unbound.
                if(constraint == null) return;
                
                TextView titleTextView = constraint.findViewById(R.id.seriesTitle);
                TextView seasonTitleTextView = constraint.findViewById(R.id.seasonTitle);
                // Each link (video data, then series) is checked for null, and a missing link
                // clears the text instead of throwing.
                titleTextView.setText(vodVideoDataOf(EpisodeSelectorView.this) == null ?
                                      null : vodVideoDataOf(EpisodeSelectorView.this).series == null ?
                                             null : vodVideoDataOf(EpisodeSelectorView.this).series.getTitleRegional());
                
                seasonTitleTextView.setText(seasonDataOf(EpisodeSelectorView.this) == null ?
                                            null : seasonDataOf(EpisodeSelectorView.this).getSeasonName());
                return;
            }
            
            // Adapter position 1 maps to episodes index 0, position 2 to index 1, and so on.
            Products episode      = episodes.get(position - 1);
            // Product ids are compared with Intrinsics.areEqual, which counts two nulls as equal,
            // so with no playing episode a row whose id is also null is marked current.
            boolean  isCurrent    = Intrinsics.areEqual(vodVideoDataOf(EpisodeSelectorView.this) == null
                                                        ? null
                                                        : vodVideoDataOf(EpisodeSelectorView.this).episode == null
                                                        ? null
                                                        : vodVideoDataOf(EpisodeSelectorView.this).episode.getProductId(), episode.getProductId());
            
            // Rows that are not playing are drawn in grey; the playing row is drawn in white.
            int      colorNormal  = Color.argb(255, 164, 164, 164);
            int      colorHighlighted  = Color.WHITE;
            int      currColor    = isCurrent ? colorHighlighted : colorNormal;
            // Missing follow-me data or a non-numeric string becomes 0 for both duration and time.
            String   durationText = episode.getFollowmeData() == null ? null: episode.getFollowmeData().getDuration();
            Integer  parsedDuration = durationText == null ? null : StringsKt.toIntOrNull(durationText);
            int      duration     = parsedDuration == null ? 0 : parsedDuration;
            String   timeText     = episode.getFollowmeData() == null ? null: episode.getFollowmeData().getTime();
            Integer  parsedTime   = timeText == null ? null : StringsKt.toIntOrNull(timeText);
            int      currentTime  = parsedTime == null ? 0 : parsedTime;
            // Integer division by 60, floored at 0; for example duration 3000 and time 1200 give
            // 1800/60 = 30, while time 2950 gives 50/60 = 0, and a time past the duration also
            // gives 0.
            int      remainingMinutes = Integer.max((duration-currentTime)/60, 0);
            
            // The check mark needs some progress (time above 0) and nothing left; time 2950 of
            // 3000 shows it, while time 0 never does, even though its remaining count can also be
            // 0.
            Drawable checkIcon    = currentTime <= 0 || remainingMinutes > 0 ? null
                                                                             : ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.ic_action_done, getContext().getTheme());
            // setCompoundDrawablesRelative draws a drawable at the bounds it already has, so the
            // icon is given a 16dp square first.
            int cIconSize = AppUtils.dpToPx(getContext(), 16.0F);
            if (checkIcon != null) {
                checkIcon.setBounds( new Rect(0, 0, cIconSize, cIconSize));
            }
    
            View itemView = holder.itemView;
            ConstraintLayout constraint = itemView instanceof ConstraintLayout ?
                                          (ConstraintLayout) itemView : null;
            if(constraint == null) return;
            
            ImageView     highlightImageView = constraint.findViewById(R.id.playingIcon);
            TextView      titleTextView      = constraint.findViewById(R.id.titleTextView);
            TextView      followMeTextView   = constraint.findViewById(R.id.followMeTextView);
            // Only the current episode shows the playing icon; GONE lets the title take the freed
            // space.
            highlightImageView.setVisibility(isCurrent ? VISIBLE : GONE);
            // The header shows the series' name (titleRegional); a row the episode's own.
            titleTextView.setText(episode.getTitleOriginal());
            titleTextView.setTextColor(currColor);
            followMeTextView.setCompoundDrawablesRelative(checkIcon, null, null, null);
            // When no minutes are left the text is cleared, so a watched row shows only the check
            // mark.
            followMeTextView.setText(remainingMinutes <= 0 ? "" : getContext().getString(R.string.player_option_episodes_time_left, remainingMinutes));
            followMeTextView.setTextColor(currColor);
            // Each bind makes a new listener holding the adapter position, which counts the header
            // row.
            constraint.setOnClickListener(new EpisodeClickListener(EpisodeSelectorView.this, position));
        }
    };
    /**
     * Held weakly so this view does not keep the player alive; until setPlayerView runs, every
     * lookup through it yields null.
     */
    public        WeakReference<PlayerView>   playerRef = new WeakReference<PlayerView>(null);
    
    @Nullable public PlayerView getPlayerView() {
        return playerRef.get();
    }
    /**
     * Inflates the selector layout into this view and wires the recycler with a vertical
     * LinearLayoutManager and the shared adapter.
     */
    public EpisodeSelectorView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewGroup.LayoutParams params = getLayoutParams();
        // When no params are set yet, the view fills its parent through FrameLayout params.
        setLayoutParams(params == null ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) : params);
        LayoutInflater.from(context).inflate(R.layout.view_player_episode_selector, this, true);
        getRecycler().setLayoutManager(new LinearLayoutManager(context));
        getRecycler().setAdapter(adapter);
    }
    
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Setting the same adapter again makes the recycler drop its current rows and bind fresh
        // ones, so the highlight and progress match the player each time the view is shown.
        if(visibility == VISIBLE) getRecycler().setAdapter(adapter);
    }
    
    @Override
    public void onWindowVisibilityChanged(int visibility){
        super.onWindowVisibilityChanged(visibility);
    }
    
    @SuppressLint("NotifyDataSetChanged")
    private final void setEpisodes(List<? extends Products> value) {
        // Skips the full rebind when Intrinsics.areEqual(old, new) holds.
        if (Intrinsics.areEqual(this.episodes, value)) return;
        this.episodes = value;
        // A full rebind is needed because the header sits at position 0 and any change to the list
        // shifts every episode row.
        adapter.notifyDataSetChanged();
    }
    
    private final View getNoContentView() {
        return findViewById(R.id.episodesNoContentView);
    }
    
    /**
     * The reference must be stored before getSeasonData runs, because the season is read from this
     * player; with no matching season the list becomes empty.
     */
    public void setPlayerView(PlayerView playerView) {
        playerRef = new WeakReference<>(playerView);
        ProductSeasonModel seasonData = getSeasonData();
        setEpisodes(
                seasonData == null ?
                (List) CollectionsKt.emptyList() : DataCacheManager.getInstance().getProductsForKey(seasonData.getSeasonId()));
        // The empty-state view is updated only here, so it reflects the list as of the last
        // setPlayerView call.
        getNoContentView().setVisibility(episodes.isEmpty() ? VISIBLE : GONE);
    }
    
    private RecyclerView getRecycler() { return findViewById(R.id.episodesRecycler); }
    
    @Nullable
    private ContentDetails getVodVideoData() {
        PlayerView playerView = getPlayerView();
        DownloadItem videoData = playerView == null ? null : playerView.getVideoData();
        if(!(videoData instanceof ContentDetails)) videoData = null;
        return (ContentDetails) videoData;
    }
    
    @Nullable
    private ProductSeasonModel getSeasonData() {
        ContentDetails vodData = getVodVideoData();
        Products episode = vodData == null ? null : vodData.getEpisode();
        if(episode == null) return null;
        int  episodeSeasonNo = episode.getSeasonNo();
    
        vodData = getVodVideoData();
        Products series = vodData == null ? null : vodData.getSeries();
        if(series == null) return null;
    
        List<ProductSeasonModel> seasonList = series.getSeasonList();
        if(seasonList == null) return null;
    
        for (ProductSeasonModel season : seasonList){
            if(season.getSeasonNo() == episodeSeasonNo) return season;
        }
        return null;
    }
    
    /**
     * These static accessors serve the adapter and onEpisodeClicked; each call reads the player
     * again rather than caching the result.
     */
    public static final RecyclerView recyclerOf(EpisodeSelectorView view) {
        return view.getRecycler();
    }
    
    public static final ProductSeasonModel seasonDataOf(EpisodeSelectorView view) {
        return view.getSeasonData();
    }
    
    public static final ContentDetails vodVideoDataOf(EpisodeSelectorView view) {
        return view.getVodVideoData();
    }
    
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int LAYOUT_HEADER = 0;
    private static final int LAYOUT_EPISODE = 1;
    
    /**
     * Selecting the episode already playing does nothing. Otherwise the player receives new video
     * data carrying the current series and extras, which restarts it from a fresh state; it then
     * prepares the episode and its options close, in that order. The player is read again before
     * each step, so a step is skipped if the player is gone.
     */
    public static final void onEpisodeClicked(EpisodeSelectorView view, int episodeIndex) {
        // episodeIndex is used directly as an index into episodes, with no header offset, so it
        // must lie within the list.
        Products episode = view.episodes.get(episodeIndex);
        System.out.println(CommonUtils.newBuilder("onEpisodeClicked : ").append(episode.getTitleRegional()).toString());
        boolean  isCurrent = Intrinsics.areEqual(vodVideoDataOf(view) == null ? null : vodVideoDataOf(view).episode == null ? null : vodVideoDataOf(view).episode.getProductId(), episode.getProductId());
        if(isCurrent) return;
        // The new data copies the series, parent product and extras from what is playing now, so
        // the player keeps the series context across episodes.
        ContentDetails selectedMovie = new ContentDetails();
        selectedMovie.setProductId(episode.getProductId());
        selectedMovie.title = episode.getTitleRegional();
        selectedMovie.setSeries(vodVideoDataOf(view) == null ? null : vodVideoDataOf(view).series);
        selectedMovie.setEpisode(episode);
        selectedMovie.setProduct(episode);
        selectedMovie.setParentProduct(vodVideoDataOf(view) == null ? null : vodVideoDataOf(view).parentProduct);
        selectedMovie.extras = vodVideoDataOf(view) == null ? null : vodVideoDataOf(view).extras;
        // An id of 0 becomes null, and any other id becomes its decimal text, for example 57
        // becomes "57".
        selectedMovie.ligTvId = episode.getLigTvId() == 0 ? null : String.valueOf(episode.getLigTvId());
        selectedMovie.deviceToken = AppUtils.getDeviceToken(view.getContext());
        
        PlayerView playerView = view.getPlayerView();
        if (playerView != null) playerView.setVideoData(selectedMovie);
        
        // Setting the data restarts the player from a fresh state; prepare then loads the episode.
        PlayerView playerToStart = view.getPlayerView();
        if (playerToStart != null) playerToStart.prepare();
        
        PlayerView playerWithControls = view.getPlayerView();
        
        // Options are closed only when both the player and its controls view still exist.
        PlayerControlsView controls = playerWithControls == null ? null : playerWithControls.getPlayerControlsView();
        if (controls != null) controls.hideOptions();
    
        // Records the episode pick with a fixed label and the episode's original title.
        AnalyticsTracker.trackPlayerFloatingClick(view.getContext(), "Bölümler", episode.getTitleOriginal());
    }
    
    public static final class Companion {
    }
    /**
     * Plain holders: binding works on itemView directly and keeps no view references here.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    
    public static final class EpisodeViewHolder extends RecyclerView.ViewHolder{
        public EpisodeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
