/*
 * Receives the result of loading one channel's TV guide and updates LiveChannelsTvGuideFragment.
 * On success it stores the model, hides the spinner and builds a ProgrammeAdapter. It then selects
 * whichever programmes are airing now and shows the empty message when there are none. On error it
 * hides the spinner and shows an offline screen when the network is down, or the empty message
 * otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.cyneria.iq.models.TvGuideModel;
import com.cyneria.iq.models.TvProgrammeObject;
import com.cyneria.tod.mobil.R;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import androidx.fragment.app.FragmentTransaction;

public final class TvGuideCallback implements AsyncLoader.ChannelResultCallback {
    public final LiveChannelsTvGuideFragment fragment;

    @Override
    public final void onSuccess(Object obj) {
        LiveChannelsTvGuideFragment lf = this.fragment;

        lf.channelTvGuide = (TvGuideModel) obj;
        lf.loadingWheel.setVisibility(View.GONE);

        // The context is read from a static field of the fragment class, not from this fragment
        // instance.
        Context context = LiveChannelsTvGuideFragment.context;
        List<TvProgrammeObject> programmes = lf.channelTvGuide.getProgrammes();
        lf.channelTvGuide.getChannelId();
        lf.channelTvGuide.getChannelName();

        SpinnerSelectionListener selectionListener = new SpinnerSelectionListener(lf);
        // The adapter's selection listener holds the fragment, so selections report back to it.
        lf.tvGuideHelper = new ProgrammeAdapter(context, programmes, selectionListener);
        lf.channelList.invalidate();
        lf.channelList.setAdapter(lf.tvGuideHelper);

        ProgrammeAdapter adapter = lf.tvGuideHelper;

        // Each programme whose interval contains the current time calls onProgrammeSelected; if
        // several overlap, the last one in the list is selected last.
        for (int i = 0; i < adapter.programmes.size(); i++) {
            TvProgrammeObject programme = adapter.programmes.get(i);

            // Start and end are parsed in UTC from strings that carry milliseconds and a trailing
            // Z.
            Date startUtc = AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"), programme.getUtcStartDateTime());
            Date endUtc = AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"), programme.getUtcEndDateTime());

            Date now = AppUtils.normalizeDate(new Date());

            // Both bounds are strict, so a programme that starts or ends exactly at now is not
            // treated as current.
            boolean isCurrent = endUtc.after(now) && startUtc.before(now);
            if (isCurrent) {
                adapter.listener.onProgrammeSelected(i);
            }
        }

        // The empty message is only ever made visible here, never hidden.
        if (lf.channelTvGuide.getProgrammes().size() < 1) {
            lf.emptyMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onError(String message) {
        fragment.loadingWheel.setVisibility(View.GONE);

        // The network state decides between showing an offline screen and showing the empty
        // message.
        if (!AppUtils.isNetworkConnected(LiveChannelsTvGuideFragment.context)) {
            FragmentManager fm = fragment.getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            ft.replace(R.id.fl_offline_container, new OfflineFragment(), "OfflineFragment");
            // commitAllowingStateLoss lets the replace go through even after the fragment's state
            // has been saved, where commit would throw.
            ft.commitAllowingStateLoss();
        } else {
            fragment.emptyMessage.setVisibility(View.VISIBLE);
        }
    }

    public TvGuideCallback(LiveChannelsTvGuideFragment fragment) {
        this.fragment = fragment;
    }
}
