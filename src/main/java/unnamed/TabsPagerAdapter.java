package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.luigiPlayer.player.PlayerView;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import androidx.fragment.app.FragmentPagerAdapter;

public final class TabsPagerAdapter extends FragmentPagerAdapter {
    public final RichPlayerView tabs;

    public TabsPagerAdapter(FragmentManager fm, RichPlayerView tabs) {
        // The shared tab list is static, so every adapter built over any RichPlayerView reports
        // the same tabs.
        super(fm, 1);
        this.tabs = tabs;
    }

    // Number of tabs
    @Override
    public final int getCount() {
        // The count comes from the static TabItem list, not from this.tabs.
        return RichPlayerView.TabItem.items.size();
    }

    // Title of the tab at the given position
    @Override
    public final CharSequence getPageTitle(int position) {
        String string = this.tabs.getResources().getString(RichPlayerView.TabItem.items.get(position).titleRes);
        return string;
    }

    // Creates the fragment for the tab at the given position
    @Override
    public final Fragment getItem(int position) {
        ImageFragment item;
        RichPlayerView.TabItem tab = RichPlayerView.TabItem.items.get(position);
        // Every TabItem needs a branch here. An item matching none of the four throws
        // NoWhenBranchMatchedException.
        if (Objects.equals(tab, RichPlayerView.TabItem.Actions.INSTANCE)) {
            item = new MatchActionsFragment(this.tabs.playerView);
        } else if (Objects.equals(tab, RichPlayerView.TabItem.Details.INSTANCE)) {
            PlayerView playerView = this.tabs.playerView;
            // Details gets null content when there is no player view or its video data is not
            // ContentVideoData.
            VideoData videoData = playerView != null ? playerView.getVideoData() : null;
            ContentVideoData contentVideoData = videoData instanceof ContentVideoData ? (ContentVideoData) videoData : null;
            item = new DetailsFragment(contentVideoData != null ? contentVideoData.content : null);
        } else if (Objects.equals(tab, RichPlayerView.TabItem.ListDefault.INSTANCE)) {
            item = new TabListFragment(false);
        } else {
            if (!Objects.equals(tab, RichPlayerView.TabItem.ListAlternate.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            item = new TabListFragment(true);
        }
        // The new fragment is recorded at its position before pushMatchInfo runs.
        RichPlayerView.TabItem.pendingItems.set(position, item);
        RichPlayerView.pushMatchInfo(this.tabs);
        // Only the actions tab gets a callback, and it is set after pushMatchInfo. It routes to
        // RichPlayerView.goToAction.
        if (item instanceof MatchActionsFragment) {
            ((MatchActionsFragment) item).actionCallback = new GoToActionFunction(this.tabs);
        }
        return item;
    }
}
