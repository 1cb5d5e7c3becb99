package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyneria.iq.models.LiveChannelsObject;

/**
 * A channel picked in the main screen's live TV row becomes the fragment's selected channel and
 * opens as "live_tv", as onActivityResult opens it after a sign-in.
 */
public final class LiveChannelItemClickListener implements AdapterView.OnItemClickListener {
    public final MainScreenFragment fragment;

    public LiveChannelItemClickListener(MainScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LiveChannelsObject channel = (LiveChannelsObject) parent.getItemAtPosition(position);
        if (channel == null) {
            return;
        }
        this.fragment.selectedChannel = channel;
        new LiveBlackoutHelper(this.fragment.ctx).openLiveChannel(this.fragment.getActivity(), this.fragment.getParentFragmentManager(), channel, "live_tv");
    }
}
