/*
 * Handles the two actions on a live TV channel row for the channel list fragment. A channel tap
 * fetches the channel's current programme when the user is logged in, or opens login otherwise. A
 * tap on next opens the channel's programme listing. Both paths then record the click twice, once
 * through the fragment's tracking and once as an analytics event, passing the row position along.
 */
package unnamed;

import android.content.Intent;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.LiveTvChannelsActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list.LiveTvChannelsAdapter;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.LiveTvChannelsFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.TvGuideDailyProgramListFragment;
import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.iq.models.LiveChannelsObject;

public final class ChannelItemClickListener implements LiveTvChannelsAdapter.ChannelActionListener {
    public final LiveTvChannelsFragment fragment;

    @Override
    public final void onChannelClick(LiveChannelsObject liveChannelsObject, int i) {
        LiveTvChannelsFragment liveTvChannelsFragment = this.fragment;
        if (AppUtils.isLoggedIn(liveTvChannelsFragment.getContext())) {
            // The fetch is asynchronous. The callback receives the fragment, a blackout helper for
            // this context and the parent fragment manager so it can act on the result.
            AppUtils.fetchCurrentProgramme(liveTvChannelsFragment.getContext(), liveChannelsObject, new MultiCallback(liveTvChannelsFragment, new LiveBlackoutHelper(liveTvChannelsFragment.getContext()), liveTvChannelsFragment.getParentFragmentManager(), 2));
        } else {
            LoginActivity.launch(liveTvChannelsFragment.getContext(), true);
        }
        // Runs whether or not the user was logged in, so a tap that only opens login is still
        // tracked as a channel click.
        LiveTvChannelsFragment.trackChannelClick(this.fragment, liveChannelsObject, i, BasePlayerActivity.class);
        AnalyticsTracker.trackItemListClick(this.fragment.getContext(), i, liveChannelsObject.getChannelName(), PageMapping.PLAYER_LIVE.id);
    }

    @Override
    public final void onNextClick(LiveChannelsObject liveChannelsObject, int i) {
        Intent intent = new Intent(this.fragment.getActivity(), LiveTvChannelsActivity.class);
        intent.putExtra("EXTRA_CHANNEL_ID", liveChannelsObject.getChannelId());
        intent.putExtra("EXTRA_CHANNEL_NO", liveChannelsObject.getChannelNo());
        intent.putExtra("EXTRA_CHANNEL_NAME", liveChannelsObject.getChannelName());
        // The filter name comes from the fragment, not the channel, so the listing opens under the
        // list's current filter.
        intent.putExtra("EXTRA_CHANNEL_FILTER_NAME", this.fragment.filterName);
        intent.putExtra("EXTRA_CHANNEL_CATEGORY_NAME", liveChannelsObject.getChannelCategoryName());
        this.fragment.startActivity(intent);
        LiveTvChannelsFragment.trackChannelClick(this.fragment, liveChannelsObject, i, TvGuideDailyProgramListFragment.class);
        AnalyticsTracker.trackButtonClick(this.fragment.getContext(), null, liveChannelsObject.getChannelName(), PageMapping.TVGUIDE.id);
    }

    public ChannelItemClickListener(LiveTvChannelsFragment fragment) {
        this.fragment = fragment;
    }
}
