/*
 * Handles a tap on a live channel row. It stores the tapped channel on the fragment. For a
 * logged-in user it then fetches that channel's current programme with a handler tagged for live
 * TV; otherwise it opens the login screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.models.LiveChannelsObject;
import com.google.gson.Gson;

public final class ChannelClickListener implements AdapterView.OnItemClickListener {
    public final LiveChannelsFragment owner;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int n, long l) {
        LiveChannelsFragment liveChannelsFragment = this.owner;
        Context context = LiveChannelsFragment.activity;
        // The selection is saved on the fragment before the login check, so it is kept even when
        // the user is sent to log in instead.
        liveChannelsFragment.selectedChannel = (LiveChannelsObject)adapterView.getItemAtPosition(n);
        if (AppUtils.isLoggedIn(LiveChannelsFragment.activity)) {
            liveChannelsFragment.selectedChannel.getChannelId();
            liveChannelsFragment.selectedChannel.getChannelNo();
            liveChannelsFragment.selectedChannel.getChannelName();
            liveChannelsFragment.selectedChannel.getChannelName();
            if (liveChannelsFragment.selectedChannel.getNowProgramme() != null) {
                liveChannelsFragment.selectedChannel.getNowProgramme().getProgramName();
            }
            liveChannelsFragment.selectedChannel.getChannelCategoryName();
            LiveChannelsObject channel = liveChannelsFragment.selectedChannel;
            // The handler is built with the fragment, the tag "live_tv" and the number 5, and it
            // receives the result of the programme fetch.
            AppUtils.fetchCurrentProgramme(LiveChannelsFragment.activity, channel,
                    new MultiCallbackHandler(liveChannelsFragment, "live_tv", 5));
        } else {
            Gson gson = AppUtils.gson;
            // When the user is not logged in, only the login activity is started and no programme
            // fetch happens.
            liveChannelsFragment.startActivity(new Intent(liveChannelsFragment.getContext(), LoginActivity.class));
        }
    }

    public ChannelClickListener(LiveChannelsFragment liveChannelsFragment) {
        this.owner = liveChannelsFragment;
    }
}
