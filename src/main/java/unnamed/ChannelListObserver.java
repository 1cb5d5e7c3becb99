package unnamed;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.cyneria.iq.mobil.provider.view.disaster.DisasterPageActivity;

/**
 * Hands each page list of the disaster screen's channels to its adapter.
 */
public final class ChannelListObserver implements Observer<PagedList> {
    public final DisasterPageActivity activity;

    public ChannelListObserver(DisasterPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(PagedList channels) {
        activity.channelAdapter.submitList(channels);
    }
}
