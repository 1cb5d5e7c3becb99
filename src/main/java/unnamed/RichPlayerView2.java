/*
 * Shows match actions under a player as tabs backed by a ViewPager. The pager adapter and a
 * periodic job config are built lazily. When the view is built from a PlayerView, the job is added
 * to that player. pushMatchInfo works out a UTC timestamp one minute before the chosen playback
 * time. It writes the timestamp, and the match id when there is one, into the shared pendingItems
 * slots and notifies their listeners. A window visibility change sets the flag that gates
 * pushMatchInfo and reattaches the adapter while keeping the selected tab.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.tod.mobil.R;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.fragment.app.FragmentPagerAdapter;

public final class RichPlayerView2 extends ConstraintLayout {
    /**
     * Static, so every view shares one options instance.
     */
    public static final RichPlayerOptions options = new RichPlayerOptions();

    /**
     * AdapterFactory runs once, on the first getValue; later calls return the same adapter or
     * null.
     */
    public final Lazy adapterLazy;

    /**
     * Set only by the PlayerView constructor, so it stays null when the view is built from a
     * context and attributes.
     */
    public PlayerView playerView;

    public boolean windowVisible;

    /**
     * Built on first access; its callback holds this view.
     */
    public final Lazy periodicJobLazy;

    public RichPlayerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The adapter is built on first use and is null unless the context is an
        // AppCompatActivity.
        adapterLazy = LazyKt.lazy(new AdapterFactory(context, this));

        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // With no layout params, the view fills its parent in both directions.
        if (layoutParams == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setLayoutParams(lp);
        } else {
            setLayoutParams(layoutParams);
        }

        // attachToRoot is true, so the inflated children join this view and the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_player_match_actions, this, true);

        // Either field stays null if the layout lacks the id, and later code checks both.
        tabLayout = findViewById(R.id.rp_tabLayout);
        viewPager = findViewById(R.id.rp_viewPager);

        AppCompatActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;

        // Tabs and the pager are wired only for an AppCompatActivity context, because the
        // adapter needs its fragment manager.
        if (activity != null) {
            if (tabLayout != null) {
                tabLayout.setupWithViewPager(viewPager);
            }

            if (viewPager != null) {
                viewPager.setAdapter(getAdapter());
            }
        }

        final class PeriodicJobFactory extends Lambda implements Function0 {
            PeriodicJobFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new ViewFactoryConfig(106, 60, true, new PeriodicJobCallback(RichPlayerView2.this));
            }
        }
        // The job config is created only when getRichPlayerPeriodicJob first asks for it.
        periodicJobLazy = LazyKt.lazy(new PeriodicJobFactory());
    }

    public RichPlayerView2(PlayerView playerView) {
        // Runs the context constructor first, so tabs and pager exist before the player is stored.
        this(playerView.getContext(), null);
        this.playerView = playerView;
        // Forces the lazy config into being and adds it to the player. pushMatchInfo later updates
        // the same instance.
        playerView.addJob(getRichPlayerPeriodicJob());

    }

    private FragmentPagerAdapter getAdapter() {
        // Null when the context is not an AppCompatActivity.
        return (FragmentPagerAdapter) adapterLazy.getValue();
    }

    private ViewFactoryConfig getRichPlayerPeriodicJob() {
        return (ViewFactoryConfig) periodicJobLazy.getValue();
    }

    /**
     * The match id is the ligTvId of the player's video data. It is null when there is no
     * player, when the data is not a MediaSourceSelector, or when the id is unset.
     */
    private String getMatchId() {
        DownloadItem downloadItem = playerView != null ? playerView.getVideoData() : null;
        MediaSourceSelector mediaSourceSelector = downloadItem instanceof MediaSourceSelector ? (MediaSourceSelector) downloadItem : null;
        String matchId = mediaSourceSelector != null ? mediaSourceSelector.ligTvId : null;
        return matchId != null ? matchId : null;
    }

    // Pushes the current match time and match id to the pending items.
    public static void pushMatchInfo(RichPlayerView2 richPlayerView) {
        PlayerView playerView = richPlayerView.playerView;

        // With no player the time is null and nothing is pushed.
        Long currentTime = playerView != null ? Long.valueOf(playerView.getCurrentTime()) : null;

        // Nothing is pushed while the window is hidden.
        if (currentTime != null && richPlayerView.windowVisible) {
            PlayerView productPlayerView = richPlayerView.playerView;
            Object adapter = productPlayerView != null ? productPlayerView.getAdapter() : null;
            ProductPlaybackController productPlaybackController = adapter instanceof ProductPlaybackController ? (ProductPlaybackController) adapter : null;

            long remainingTime;
            Long remainingTimeLong;
            // Prefers the controller's remaining time. If the adapter is not a
            // ProductPlaybackController or the controller returns null, the player's current time
            // is used; with no player the method returns.
            if (productPlaybackController == null || (remainingTimeLong = productPlaybackController.getRemainingTime()) == null) {

                PlayerView fallbackPlayerView = richPlayerView.playerView;
                if (fallbackPlayerView == null) {
                    return;
                } else {
                    remainingTime = fallbackPlayerView.getCurrentTime();
                }
            } else {
                remainingTime = remainingTimeLong.longValue();
            }

            PlayerView livePlayerView = richPlayerView.playerView;
            Object liveAdapter = livePlayerView != null ? livePlayerView.getAdapter() : null;
            LiveTvPlaybackController liveTvPlaybackController = liveAdapter instanceof LiveTvPlaybackController ? (LiveTvPlaybackController) liveAdapter : null;
            Long pendingSeekTime = liveTvPlaybackController != null ? liveTvPlaybackController.pendingSeekTime : null;
            // Takes the larger of the base time and a pending live seek: base 5000 with pending
            // 8000 gives 8000, while pending 3000 gives 5000.
            long selectedTime = (pendingSeekTime == null || remainingTime >= pendingSeekTime.longValue()) ? remainingTime : pendingSeekTime.longValue();

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(selectedTime);
            // These steps move back one minute
            // and pin the last second, so 10:15:42 becomes 10:14:59.
            calendar.add(Calendar.MINUTE, -1);
            calendar.set(Calendar.SECOND, 59); // previous minute, last second

            // Formats in UTC with no zone suffix. The minute and second changes above use the
            // default zone's calendar.
            SimpleDateFormat iso8601Date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            iso8601Date.setTimeZone(TimeZone.getTimeZone("UTC"));
            String time = iso8601Date.format(calendar.getTime());

            ViewFactoryConfig periodicJob = richPlayerView.getRichPlayerPeriodicJob();
            PlayerView player = richPlayerView.playerView;

            // Integer division truncates, so 125400 becomes 125.
            periodicJob.lastTriggered = player.getCurrentTime() / 1000;

            List<ImageFragment> pendingItems = RichPlayerSection.pendingItems;

            // Every non-null slot gets the time as secondaryText, and its listener is told.
            for (ImageFragment imageFragment : pendingItems) {
                if (imageFragment != null && time != null) {
                    imageFragment.secondaryText = time;
                    ImageListener secondaryTextListener = imageFragment.listener;
                    if (secondaryTextListener != null) {
                        secondaryTextListener.onSecondaryTextChanged(time);
                    }
                }

                if (imageFragment != null) {
                    // The match id is read again for each slot. When it is null, a slot's existing
                    // primaryText is kept.
                    String matchId = richPlayerView.getMatchId();
                    if (matchId != null) {
                        imageFragment.primaryText = matchId;
                        ImageListener primaryTextListener = imageFragment.listener;
                        if (primaryTextListener != null) {
                            primaryTextListener.onMatchIdChanged(matchId);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        int tabPosition;
        // The flag gates pushMatchInfo.
        windowVisible = visibility == View.VISIBLE;
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null) {
            // The selected tab is read before the adapter is reset and passed back through getTabAt and selectTab
            // afterwards. This keeps the position across visibility changes.
            tabPosition = tabLayout.getSelectedTabPosition();
        } else {
            // With no tab layout there is no selection to keep, so position 0 is used.
            tabPosition = 0;
        }

        if (viewPager != null) {
            // Reattaches the same lazily built adapter instead of creating a new one.
            viewPager.setAdapter(getAdapter());
        }

        TabLayout tl = this.tabLayout;
        if (tl != null) {
            // getTabAt returns null for a position out of range.
            tl.selectTab(tl != null ? tl.getTabAt(tabPosition) : null, true);
        }
    }

    public static final class RichPlayerOptions {
        /**
         * Loads the icon with the context's theme and pairs it with the localized label and the id
         * passed to ControlItem.
         */
        public final ControlItem createMenuItem(Context context) {
            Resources resources = context.getResources();
            Resources.Theme theme = context.getTheme();
            Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_menustats, theme);
            String label = context.getString(R.string.player_option_match_actions);
            return new ControlItem(4, drawable, label);
        }

        /**
         * Uses the same rule as getMatchId. The result is true only for MediaSourceSelector video
         * data with a non-null ligTvId.
         */
        public final boolean hasMatchId(PlayerView playerView) {
            Object videoData = playerView.getVideoData();
            MediaSourceSelector mediaSourceSelector;
            if (videoData instanceof MediaSourceSelector) {
                mediaSourceSelector = (MediaSourceSelector) videoData;
            } else {
                mediaSourceSelector = null;
            }

            String matchId = null;
            if (mediaSourceSelector != null) {
                matchId = mediaSourceSelector.ligTvId;
            }

            boolean result = false;
            if (matchId != null) {
                result = true;
            }

            return result;
        }
    }

    /**
     * The four match-action sections, each a singleton that carries a title string resource.
     */
    public abstract static class RichPlayerSection {
        /**
         * Lists the sections in a fixed order: actions, teams, team statistics, player statistics.
         */
        public static final List<RichPlayerSection> sections = AppUtils2.listOf(new RichPlayerSection[]{
                RichPlayerSection.ActionsSection.INSTANCE,
                RichPlayerSection.TeamsSection.INSTANCE,
                RichPlayerSection.TeamStatisticsSection.INSTANCE,
                RichPlayerSection.PlayerStatisticsSection.INSTANCE
        });
        public static final Lock2 lock = new Lock2();
        /**
         * Four slots that start null and are shared by every view. pushMatchInfo skips empty slots
         * and fills the rest.
         */
        public static final ArrayList pendingItems = (ArrayList) AppUtils2.mutableListOf(new ImageFragment[]{null, null, null, null});

        public final int titleRes;

        public RichPlayerSection(int titleRes) {
            this.titleRes = titleRes;
        }

        public static final class ActionsSection extends RichPlayerSection {
            public static final ActionsSection INSTANCE = new ActionsSection();

            public ActionsSection() {
                super(R.string.rich_player_actions);
            }
        }

        public static final class TeamsSection extends RichPlayerSection {
            public static final TeamsSection INSTANCE = new TeamsSection();

            public TeamsSection() {
                super(R.string.rich_player_teams);
            }
        }

        public static final class TeamStatisticsSection extends RichPlayerSection {
            public static final TeamStatisticsSection INSTANCE = new TeamStatisticsSection();

            public TeamStatisticsSection() {
                super(R.string.rich_player_team_statistics);
            }
        }

        public static final class PlayerStatisticsSection extends RichPlayerSection {
            public static final PlayerStatisticsSection INSTANCE = new PlayerStatisticsSection();

            public PlayerStatisticsSection() {
                super(R.string.rich_player_player_statistics);
            }
        }

        public static final class Lock2 {
        }
    }

    /**
     * Set from the inflated layout in the constructor, and null if the layout lacks the id.
     */
    public TabLayout tabLayout;
    public ViewPager viewPager;
}
