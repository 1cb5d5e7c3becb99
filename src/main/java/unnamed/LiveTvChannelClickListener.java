/*
 * Handles the two actions a live TV channel row offers inside the channel search dialog. A channel
 * tap opens the player for a signed-in user or sends others to the login screen, logging analytics
 * in both cases. The next action opens the channels screen for that channel and its category. Both
 * paths report the click together with the class of the screen it leads to.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.LiveTvChannelsActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list.LiveTvChannelsAdapter;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.TvGuideDailyProgramListFragment;
import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.iq.mobil.provider.view.web.login.LoginWebActivity;
import com.cyneria.iq.models.LiveChannelsObject;

public final class LiveTvChannelClickListener implements LiveTvChannelsAdapter.ChannelActionListener {

    public final LiveChannelSearchDialog fragment;

    public LiveTvChannelClickListener (LiveChannelSearchDialog liveChannelSearchDialog) {
        this.fragment = liveChannelSearchDialog;
    }

    @Override
    public final void onChannelClick(LiveChannelsObject liveChannelsObject, int position) {
        if (!AppUtils.isLoggedIn(this.fragment.requireContext())) {
            this.fragment.startActivity(new Intent(this.fragment.getContext(), LoginActivity.class));
            // This path tracks the click with the web login screen's class as its destination.
            LiveChannelSearchDialog.trackChannelClick(this.fragment, liveChannelsObject, position, LoginWebActivity.class);
        } else {
            this.fragment.openChannel(liveChannelsObject);
            LiveChannelSearchDialog.trackChannelClick(this.fragment, liveChannelsObject, position, BasePlayerActivity.class);
            Context context = this.fragment.getContext();
            String channelName = liveChannelsObject.getChannelName();
            PageMapping pageMapping = PageMapping.PLAYER_LIVE;
            // Signed-in taps also log a list-item click and a search-suggestion click, both tagged
            // with the live player page id.
            AnalyticsTracker.trackItemListClick(context, position, channelName, pageMapping.id);
            AnalyticsTracker.trackSearchResultClick(this.fragment.getContext(), "search/suggestion/{CANLI TV}", position, liveChannelsObject.getChannelName(), pageMapping.id);
        }
        // Runs on both paths, so the last tapped channel and its category are kept even when the
        // user was sent to log in.
        this.fragment.lastClickedChannelCategory = liveChannelsObject.getChannelCategoryName();
        LiveChannelSearchDialog.setLastClickedChannel(this.fragment, liveChannelsObject);
    }

    @Override
    public final void onNextClick (LiveChannelsObject liveChannelsObject, int i) {
        String channelCategoryName = liveChannelsObject.getChannelCategoryName();
        String channelId = liveChannelsObject.getChannelId();
        String channelName = liveChannelsObject.getChannelName();
        // The channel name fills both EXTRA_CHANNEL_NO and EXTRA_CHANNEL_NAME, and the category
        // name fills both the filter and the category extras.
        Intent intent = new Intent(this.fragment.getActivity(), LiveTvChannelsActivity.class);
        intent.putExtra("EXTRA_CHANNEL_ID", channelId);
        intent.putExtra("EXTRA_CHANNEL_NO", channelName);
        intent.putExtra("EXTRA_CHANNEL_NAME", liveChannelsObject.getChannelName());
        intent.putExtra("EXTRA_CHANNEL_FILTER_NAME", channelCategoryName);
        intent.putExtra("EXTRA_CHANNEL_CATEGORY_NAME", liveChannelsObject.getChannelCategoryName());
        this.fragment.startActivity(intent);
        // Tracks the click with the daily program list fragment's class as its destination.
        LiveChannelSearchDialog.trackChannelClick(this.fragment, liveChannelsObject, i, TvGuideDailyProgramListFragment.class);
    }
}
