package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.luigiPlayer.player.PlayerView;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import androidx.fragment.app.FragmentPagerAdapter;

public final class TabsPagerAdapter extends FragmentPagerAdapter {
    public final RichPlayerView2 tabs;

    public TabsPagerAdapter(FragmentManager fm, RichPlayerView2 tabs) {
        // The shared tab list is static, so every adapter built over any RichPlayerView2 reports
        // the same tabs.
        super(fm, 1);
        this.tabs = tabs;
    }

    // Number of tabs
    @Override
    public final int getCount() {
        // The count comes from the static section list, not from this.tabs.
        return RichPlayerView2.RichPlayerSection.sections.size();
    }

    // Title of the tab at the given position
    @Override
    public final CharSequence getPageTitle(int position) {
        String string = this.tabs.getResources().getString(RichPlayerView2.RichPlayerSection.sections.get(position).titleRes);
        return string;
    }

    // Creates the fragment for the tab at the given position
    @Override
    public final Fragment getItem(int position) {
        ImageFragment item;
        RichPlayerView2.RichPlayerSection tab = RichPlayerView2.RichPlayerSection.sections.get(position);
        // Every section needs a branch here. An item matching none of the four throws
        // NoWhenBranchMatchedException.
        if (Objects.equals(tab, RichPlayerView2.RichPlayerSection.ActionsSection.INSTANCE)) {
            item = new MatchActionsFragment(this.tabs.playerView);
        } else if (Objects.equals(tab, RichPlayerView2.RichPlayerSection.TeamsSection.INSTANCE)) {
            PlayerView playerView = this.tabs.playerView;
            // The line-ups get no event icons when there is no player view or its video data is not
            // a MediaSourceSelector.
            DownloadItem videoData = playerView != null ? playerView.getVideoData() : null;
            MediaSourceSelector contentVideoData = videoData instanceof MediaSourceSelector ? (MediaSourceSelector) videoData : null;
            item = new TeamLineUpsFragment(contentVideoData != null ? contentVideoData.extraHeaders : null);
        } else if (Objects.equals(tab, RichPlayerView2.RichPlayerSection.TeamStatisticsSection.INSTANCE)) {
            item = new StatisticsFragment(false);
        } else {
            if (!Objects.equals(tab, RichPlayerView2.RichPlayerSection.PlayerStatisticsSection.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            item = new StatisticsFragment(true);
        }
        // The new fragment is recorded at its position before pushMatchInfo runs.
        RichPlayerView2.RichPlayerSection.pendingItems.set(position, item);
        RichPlayerView2.pushMatchInfo(this.tabs);
        // Only the actions tab gets a callback, and it is set after pushMatchInfo. It routes to
        // RichPlayerView2.goToAction.
        if (item instanceof MatchActionsFragment) {
            ((MatchActionsFragment) item).actionCallback = new GoToActionFunction(this.tabs);
        }
        return item;
    }
}
