/*
 * Lists the tracks of one type (audio, subtitles and the like) as flexbox rows, for a player it
 * holds weakly. The track type comes from the first track and decides whether a leading auto or
 * none row appears before the real tracks. Each bind asks the player's track manager which track
 * is selected and draws that row brighter. setTracks replaces the list and rebinds everything.
 * Rows are built in code as a FrameLayout container around a centred TextView, and the container
 * carries the click listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.tod.mobil.R;
import com.google.android.flexbox.FlexboxLayoutManager;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class TrackSelectorView extends RecyclerView {
  public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter)(new RecyclerView.Adapter() {
     public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With the extra option, position 0 maps to -1 (the auto/none row) and the rest shift
        // down, so positions 0, 1, 2 give -1, 0, 1; without it the position is used as is.
        int i =   TrackSelectorView.this.getTrackType().getHasAutoOrDisableOption() && position == 0 ? -1 : position - (TrackSelectorView.this.getTrackType().getHasAutoOrDisableOption() ? 1 : 0);
        // A null track stands for the auto/none row.
        TrackInfo track = i == -1 ? null : TrackSelectorView.this.getTracks().get(i);
        
        View itemView = holder.itemView;
        FrameLayout root = (itemView instanceof FrameLayout) ? (FrameLayout) itemView : null;
        if(root == null) return;
    
        // Views missing the expected container-with-text structure are left unbound.
        if(root.getChildCount() == 0) return;
    
        View textView = root.getChildAt(0);
        TextView trackText = ( textView instanceof TextView) ? (TextView) textView : null;
    
        if(trackText == null )  return;
        
        // The auto or none string is used both for the extra row and for a real track without a
        // label, chosen by whether the type has an auto option.
        trackText.setText(track == null || track.label == null ?
                                root.getContext().getString( TrackSelectorView.this.getTrackType().getHasAutoOption() ? R.string.luigi_option_auto : R.string.luigi_option_none)
                                : track.label);
        
        // Null when the player is gone or has no track manager, which then marks the auto/none row
        // as selected.
        TrackInfo selectedTrack =  TrackSelectorView.this.getPlayerView() == null ? null :
                                  TrackSelectorView.this.getPlayerView().getTrackManager() == null ? null : TrackSelectorView.this.getPlayerView().getTrackManager().findSelectedTrack( TrackSelectorView.this.getTrackType());
        
        // areEqual counts two nulls as equal, so the extra row is highlighted exactly when no
        // track is selected.
        boolean isSelected = Intrinsics.areEqual(selectedTrack, track);
        // The selected row is drawn in full white, the others in half-bright grey.
        int finalColorCode = isSelected ? 255 : 127;
        trackText.setTextColor(Color.argb(255, finalColorCode, finalColorCode, finalColorCode));
        // Taps on the text are forwarded to the container, so its listener handles clicks anywhere
        // on the row.
        trackText.setOnClickListener(v -> { ViewInstrumentation.onClick(v); root.performClick(); });
     }
     
     @NonNull public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // The container spans the full width with flexbox params, so each track takes its own row.
       FrameLayout container  =     new FrameLayout(TrackSelectorView.this.getContext());
                   container.setLayoutParams( new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                   // The listener is attached once when the holder is created, not on each bind.
                   container.setOnClickListener(new ViewClickListener2(TrackSelectorView.this, 24));
       
       TextView  textView   = new TextView(TrackSelectorView.this.getContext());
                 textView.setLayoutParams( new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER) );
                 textView.setTextColor(ResourcesCompat.getColor(textView.getResources(), 17170443, TrackSelectorView.this.getContext().getTheme()));
                 textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                 textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
       
                 // 12dp padding on every side enlarges the touch area around the label.
                 int padding = DimenUtils.dpToPx(TrackSelectorView.this.getContext(), 12);
                 textView.setPadding(padding, padding ,padding, padding);
                 TypedValue value =new TypedValue();
                 // With resolveRefs true the theme attribute is resolved to a resource id, which
                 // becomes the text's background.
                 TrackSelectorView.this.getContext().getTheme().resolveAttribute(16843868, value, true);
                 textView.setBackgroundResource(value.resourceId);
                 container.addView((View) textView);
       
       return new TrackSelectorView.TrackViewHolder(container);
    }
    
     // One extra row when the type has an auto or disable option; for example 3 tracks with auto
     // give 4 rows.
     public int getItemCount() { return ((TrackSelectorView.this.getTrackType().getHasAutoOrDisableOption() ? 1 : 0)) + TrackSelectorView.this.getTracks().size(); }
  });
  
  /**
   * Weak so the list does not keep the player alive; lookups yield null until setPlayerView is
   * called.
   */
  public WeakReference<PlayerView> playerRef = new WeakReference<PlayerView>(null);
  /**
   * Starts empty, so the type reads as None and no extra row is counted.
   */
  public List<TrackInfo> tracks = (List) CollectionsKt.emptyList();
  
  public final PlayerView getPlayerView() { return playerRef.get(); }
  
  public final void setPlayerView(PlayerView playerView) { this.playerRef = new WeakReference<PlayerView>(playerView); }
  
  public final List<TrackInfo> getTracks() { return tracks; }
  
  /**
   * Only the first track is read, so all tracks are taken to share its type; an empty list or a
   * null type gives None.
   */
  public final TrackInfo.TrackType getTrackType() {
     List<TrackInfo> tracks = this.tracks;
     Intrinsics.checkNotNullParameter(tracks, "<this>");
     TrackInfo trackTypeObj = tracks.isEmpty() ? null : tracks.get(0);
     if(trackTypeObj == null || trackTypeObj.type == null) return TrackInfo.TrackType.None;
     else return trackTypeObj.type;
  }
  
  /**
   * A null list is rejected; an equal list skips the rebind. Otherwise everything is rebound,
   * because the type, and with it the extra row and the item count, can change with the list.
   */
  public final void setTracks(List<TrackInfo> value) {
     Intrinsics.checkNotNullParameter(value, "value");
     if (Intrinsics.areEqual(tracks, value)) return;
     this.tracks = value;
     adapter.notifyDataSetChanged();
  }


  /**
   * Builds a wrap-content, centred flexbox list with fixed flex settings and attaches the shared
   * adapter.
   */
  public TrackSelectorView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
     super(context, attributeSet);
  
     ViewGroup.LayoutParams params = getLayoutParams();
     // When no params are set yet, the list wraps its height and is centred in a FrameLayout
     // parent.
     setLayoutParams( params == null ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER) : params);
     
     FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
                          manager.setFlexDirection( 2);
                          manager.setJustifyContent(2);
                          manager.setAlignItems(2);
                          manager.setFlexWrap(0);
     setLayoutManager((LayoutManager)manager);
     setAdapter(adapter);
  }
  
  /**
   * The player is stored before the tracks so that rows bound after setTracks can look up the
   * selected track.
   */
  public TrackSelectorView(@NotNull PlayerView playerView, @Nullable List<TrackInfo> tracks) {
     this((Context)playerView.getContext(), (AttributeSet)null);
     Intrinsics.checkNotNullExpressionValue(playerView.getContext(), "playerView.context");
     this.setPlayerView(playerView);
     // A null list is replaced with CollectionsKt.emptyList() before it is passed on.
     tracks = tracks == null? (List) CollectionsKt.emptyList() : tracks;
     this.setTracks((List)((List<TrackInfo>)tracks));
  }
  public static final class TrackViewHolder extends RecyclerView.ViewHolder {
    
     public TrackViewHolder(@NonNull FrameLayout container) {
        super((View)container);
     }
  }
}
