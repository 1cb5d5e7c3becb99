/*
 * Shows a channel's programme guide beside a player in a RecyclerView: the first row holds the
 * channel logo and each following row one entry of programs. setPlayerView keeps the player
 * weakly. When the player's video data is ChannelPlayerArgs, it shows the progress bar and asks
 * TvApiClient for that channel's guide for today, and ProgrammesCallback receives the result. New
 * lists arrive through setProgramsOf. Rows compare each programme's UTC times with the player's
 * time to mark the current programme and the playing icon. Whenever the view becomes visible, it
 * scrolls the current programme to the middle of the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyneria.iq.models.TvProgrammeObject;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.tod.mobil.R;

import java.lang.ref.WeakReference;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class TvGuideView extends ConstraintLayout {

    /**
     * Held weakly, so getPlayerView can return null once the player is gone; every caller here
     * checks for that.
     */
    public WeakReference<PlayerView> playerViewRef = new WeakReference<>(null);

    /**
     * Adapter position p shows programs.get(p - 1), because position 0 is the header row.
     */
    public List<? extends TvProgrammeObject> programs = EmptyList.INSTANCE;

    public static final Companion Companion = new Companion();


    public PlayerView getPlayerView() {
        return playerViewRef.get();
    }

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * Formats today's date in the device time zone as yyyy-MM-dd for the guide request; below API
     * 26 it returns an empty string instead.
     */
    private final String getCurrentDate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ZonedDateTime now = ZonedDateTime.now();
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            String format = now.format(formatter);
            Intrinsics.checkNotNullExpressionValue(format, "currentDate.format(formatter)");
            return format;
        }
        return "";
    }

    /**
     * Falls back to the wall clock when there is no player, when its time is null or 0, or when
     * reading it throws. The result is used as epoch milliseconds by new Date.
     */
    private long getCurrentPlayerTime() {
        try {
            PlayerView playerView = getPlayerView();
            Long currentTime = playerView == null ? null : playerView.getCurrentTime();
            if (currentTime == null || currentTime.longValue() == 0) {
                return System.currentTimeMillis();
            }
            return currentTime.longValue();
        } catch (Exception unused) {
            return System.currentTimeMillis();
        }
    }


    private final RecyclerView getRecycler() {
        return findViewById(R.id.tvGuideRecycler);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setPrograms(List<? extends TvProgrammeObject> list) {
        // An equal list is ignored and nothing rebinds. Otherwise the whole list rebinds, and
        // every registered data observer's onChanged runs.
        if (Intrinsics.areEqual(this.programs, list)) {
            return;
        }
        this.programs = list;
        this.adapter.notifyDataSetChanged();
    }

    private final ProgressBar getProgressBar() {
        return findViewById(R.id.tvGuideProgressBar);
    }

    private final View getNoContentView() {
        return findViewById(R.id.tvGuideNoContentView);
    }

    /**
     * These static accessors give code outside this class access to the private views and to the
     * programs setter.
     */
    public static final View noContentViewOf(TvGuideView tvGuideView) {
        return tvGuideView.getNoContentView();
    }

    public static final ProgressBar progressBarOf(TvGuideView tvGuideView) {
        return tvGuideView.getProgressBar();
    }

    public static final RecyclerView recyclerOf(TvGuideView tvGuideView) {
        return tvGuideView.getRecycler();
    }

    public static final void setProgramsOf(TvGuideView tvGuideView, List list) {
        tvGuideView.setPrograms(list);
    }

    /**
     * Unchecked cast of the wildcard list; the same list object is returned.
     */
    public final List<TvProgrammeObject> getPrograms() {
        return (List<TvProgrammeObject>) this.programs;
    }

    public final void setPlayerView(PlayerView view) {
        this.playerViewRef = new WeakReference<>(view);
        PlayerView playerView = getPlayerView();
        ChannelPlayerArgs channelPlayerArgs = null;
        // Only ChannelPlayerArgs video data starts a load. Any other data, or no player, leaves
        // the current list and indicators as they are.
        DownloadItem videoData = playerView == null ? null : playerView.getVideoData();
        ChannelPlayerArgs channelPlayerArgs2 = videoData instanceof ChannelPlayerArgs ? (ChannelPlayerArgs) videoData : null;
        if (channelPlayerArgs2 != null) {
            channelPlayerArgs = channelPlayerArgs2;
        }
        if (channelPlayerArgs != null) {
            getProgressBar().setVisibility(View.VISIBLE);
            getNoContentView().setVisibility(View.GONE);
            // A missing channel sends a null channel id. The date comes from getCurrentDate, so it
            // is empty below API 26.
            new TvApiClient().loadTvGuide(new ProgrammesCallback(this), getContext(), channelPlayerArgs.channel == null ? null : channelPlayerArgs.channel.getChannelId(), getCurrentDate());
        }
    }

    public static final class Companion {

    }

    public TvGuideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The header binds only the channel logo, loaded by Glide with a placeholder; a
                // missing channel passes a null source to Glide.
                if (position == 0) {
                    ConstraintLayout constraintLayout = holder.itemView instanceof ConstraintLayout ? (ConstraintLayout) holder.itemView : null;
                    if (constraintLayout == null) {
                        return;
                    }
                    ImageView channelLogo = constraintLayout.findViewById(R.id.channelLogo);
                    PlayerView playerView = getPlayerView();
                    DownloadItem videoData = playerView == null ? null : playerView.getVideoData();
                    ChannelPlayerArgs channelPlayerArgs = videoData instanceof ChannelPlayerArgs ? (ChannelPlayerArgs) videoData : null;
                    Glide.with(context).load(channelPlayerArgs == null || channelPlayerArgs.channel == null ? null : channelPlayerArgs.channel.getChannelImage()).placeholder(R.drawable.ic_action_content_picture).into(channelLogo);
                    return;
                }
                TvProgrammeObject tvProgrammeObject = getPrograms().get(position - 1);
                boolean isCurrentlyPlaying = isCurrentlyPlaying(tvProgrammeObject);
                ConstraintLayout rowLayout = holder.itemView instanceof ConstraintLayout ? (ConstraintLayout) holder.itemView : null;
                if (rowLayout == null) {
                    return;
                }
                ImageView playingIcon = rowLayout.findViewById(R.id.playingIcon);
                TextView startTime = rowLayout.findViewById(R.id.startTime);
                TextView programName = rowLayout.findViewById(R.id.programName);
                // Rows not currently playing use grey (139, 139, 139). The current one uses
                // opaque white.
                int color = Color.argb(255, 139, 139, 139);
                // The icon shows when the programme starts within the player's min to max time,
                // even if it is not current; only the current row tints it white.
                playingIcon.setVisibility(isInPlayerRange(tvProgrammeObject) ? View.VISIBLE : View.GONE);
                playingIcon.setImageTintList(ColorStateList.valueOf(!isCurrentlyPlaying ? color : Color.WHITE));
                startTime.setText(AppUtils.formatDate(tvProgrammeObject.getUtcStartDate(), "HH:mm"));
                startTime.setTextColor(!isCurrentlyPlaying ? color : Color.WHITE);
                programName.setText(tvProgrammeObject.getProgramName());
                if (isCurrentlyPlaying) {
                    // The same grey value is reused for the name and switched to white only on the
                    // current row.
                    color = Color.WHITE;
                }
                programName.setTextColor(color);
                // A new click handler is set on each bind, carrying this view and the adapter
                // position.
                rowLayout.setOnClickListener(new ClickHandler(TvGuideView.this, position, 0));
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Type 0 inflates the header layout and every other type inflates the item layout.
                // Both are wrapped in HeaderViewHolder and inflated against the recycler without
                // attaching, since RecyclerView adds them itself.
                if (viewType == 0) {
                    RecyclerView recyclerView = getRecycler();
                    return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.view_player_tv_guide_header, recyclerView, false));
                }
                RecyclerView recyclerView2 = getRecycler();
                return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.view_player_tv_guide_item, recyclerView2, false));
            }

            @Override
            public int getItemCount() {
                // One more than the programme count for the header, so an empty guide still shows
                // one row.
                return getPrograms().size() + 1;
            }

            @Override
            public int getItemViewType(int position) {
                return position == 0 ? 0 : 1;
            }
        };
        // Keeps any params the view already has; with none, it fills its parent.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        setLayoutParams(layoutParams);
        // Attaches the guide layout into this view; getRecycler can only find the recycler after
        // this.
        LayoutInflater.from(context).inflate(R.layout.view_player_tv_guide, this, true);
        getRecycler().setLayoutManager(new LinearLayoutManager(context));
        getRecycler().setAdapter(this.adapter);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        Intrinsics.checkNotNullParameter(changedView, "changedView");
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != View.VISIBLE) {
            return;
        }
        // Linear search for the first programme that is currently playing. index ends as its
        // position in programs, or -1 when none is current.
        Iterator<? extends TvProgrammeObject> it = this.programs.iterator();
        int index = 0;
        while (true) {
            if (it.hasNext()) {
                if (isCurrentlyPlaying(it.next())) {
                    break;
                }
                index++;
            } else {
                index = -1;
                break;
            }
        }
        if (index >= 0) {
            RecyclerView.LayoutManager layoutManager = getRecycler().getLayoutManager();
            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            // A copy is needed because index changes in the loop, and the observer and the lambda
            // can capture only effectively final locals.
            int currentIndex = index;

            RecyclerView recycler = getRecycler();
            // Re-centres the current programme whenever the adapter data changes.
            RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    View view = recyclerOf(TvGuideView.this);
                    // Each change posts a ScrollRunnable with the layout manager, the index and
                    // this observer.
                    view.post(new ScrollRunnable(TvGuideView.this, linearLayoutManager, currentIndex, this, 0));
                }
            };
            RecyclerView.Adapter adapter = recycler.getAdapter();
            if (adapter != null) {
                // Registered only when the recycler has an adapter; each change to visible with a
                // current programme adds one more observer.
                adapter.registerAdapterDataObserver(observer);
            }
            // Posted to the recycler's message queue, so the scroll runs after this visibility
            // callback returns.
            getRecycler().post(() -> TvGuideView.scrollToCurrentProgram(TvGuideView.this, linearLayoutManager, currentIndex));
        }
    }

    /**
     * Example: a recycler 800 px tall with 100 px rows gives offset 400 - 50 = 350, so programme
     * index 3 is placed at adapter position 4 with its top 350 px below the top of the list.
     */
    public static final void scrollToCurrentProgram(TvGuideView tvGuideView, LinearLayoutManager linearLayoutManager, int index) {
        Intrinsics.checkNotNullParameter(tvGuideView, "this$0");
        int height = tvGuideView.getRecycler().getHeight();

        // Adds 1 for the header row. If the target row is not laid out, the second child's height
        // is used, or else 0, which puts the row's top at the centre.
        View itemView = linearLayoutManager != null ? linearLayoutManager.findViewByPosition(index + 1) : null;
        int itemHeight = itemView != null ?
                itemView.getHeight()
                : tvGuideView.getRecycler().getChildAt(1) != null ?
                tvGuideView.getRecycler().getChildAt(1).getHeight() : 0;

        // Offset that puts the item in the vertical centre of the list.
        int offset = height / 2;
        if (itemHeight > 0) {
            offset -= itemHeight / 2;
        }
        if (linearLayoutManager != null) {
            // Clears the saved anchor too, so a restored state does not override this position on
            // the next layout.
            linearLayoutManager.scrollToPositionWithOffset(index + 1, offset);
        }
    }


    /**
     * The window is half-open. With start 20:00 and end 21:00, a time of 21:00 is not current, so
     * of two back-to-back programmes only the later one matches. Missing dates or any thrown
     * exception give false.
     */
    public final boolean isCurrentlyPlaying(TvProgrammeObject tvProgrammeObject) {
        try {
            Date utcStartDate = tvProgrammeObject.getUtcStartDate();
            if (utcStartDate == null) {
                return false;
            }
            Date utcEndDate = tvProgrammeObject.getUtcEndDate();
            if (utcEndDate == null) {
                return false;
            }
            Date now = new Date(getCurrentPlayerTime());
            return now.compareTo(utcStartDate) >= 0 && now.compareTo(utcEndDate) < 0;
        } catch (Exception unused) {
            return false;
        }
    }


    /**
     * Both bounds are inclusive, so a programme starting exactly at the player's min or max time
     * counts. A missing start time or player gives false.
     */
    public final boolean isInPlayerRange(TvProgrammeObject tvProgrammeObject) {
        Date utcStartDate = tvProgrammeObject.getUtcStartDate();
        if (utcStartDate == null) {
            return false;
        }
        PlayerView playerView = getPlayerView();
        if (playerView == null) {
            return false;
        }
        long minTime = playerView.getMinTime();
        PlayerView playerView2 = getPlayerView();
        if (playerView2 == null) {
            return false;
        }
        long maxTime = playerView2.getMaxTime();
        Date minDate = new Date(minTime);
        Date maxDate = new Date(maxTime);
        return utcStartDate.compareTo(minDate) >= 0 && utcStartDate.compareTo(maxDate) <= 0;
    }


}
