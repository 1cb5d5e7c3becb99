/*
 * Shows one channel's daily TV guide as a list and opens a programme detail dialog when a row is
 * tapped. onCreateView reads the channel and index strings from the arguments, inflates the layout
 * and wires the click handler. onResume then passes the stored index strings and static context to
 * a TvApiClient guide load, with a TvGuideCallback bound to this fragment, so onCreateView must
 * run first. The click handler reads channelTvGuide, which this class never assigns, so it must be
 * set before a row is tapped. Each resume also removes a child fragment tagged OfflineFragment if
 * one exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.models.TvGuideModel;
import com.cyneria.iq.models.TvProgrammeObject;
import com.cyneria.tod.mobil.R;
import androidx.fragment.app.FragmentTransaction;

public class LiveChannelsTvGuideFragment extends Fragment {
    public BusyWheel loadingWheel;
    public ListView channelList;
    public ViewGroup rootView;
    public ProgrammeAdapter tvGuideHelper;
    /**
     * Static, so it holds the context of the most recently inflated view across all instances; the
     * click handler casts it to AppCompatActivity.
     */
    public static Context context;
    public String channelId;
    public String fragmentIndex;
    public String categoryIndex;
    public TextView emptyMessage;
    public TvGuideModel channelTvGuide;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext();
        // Dereferenced directly, so the fragment must be created with an arguments bundle.
        Bundle args = getArguments();
        categoryIndex = args.getString("com.cyneria.iq.fragmen_category_index");
        fragmentIndex = args.getString("com.cyneria.iq.fragmen_index");
        channelId = args.getString("com.cyneria.iq.extra_channelid");
        args.getString("com.cyneria.iq.extra_channel_cat_id");
        args.getString("com.cyneria.iq.extra_channelname");
        args.getString("com.cyneria.iq.extra_channel_cat_name");
        // attachToRoot is false because the fragment's container adds the returned view itself.
        rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_live_channels_tv_guide_daily, container, false);
        channelList = rootView.findViewById(R.id.lstLiveChannelsTvGuideDaily);
        loadingWheel = rootView.findViewById(R.id.prgsLiveChannels);
        ProgressBar pagingProgress = rootView.findViewById(R.id.progressPaging);
        emptyMessage = rootView.findViewById(R.id.txtEmptyDataMessage);
        channelList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the list's adapter to return TvProgrammeObject items.
                TvProgrammeObject selectedProgramme = (TvProgrammeObject) parent.getItemAtPosition(position);
                String progId = selectedProgramme.getEpgProgramId();
                String progName = selectedProgramme.getProgramName();
                String startDate = selectedProgramme.getUtcStartDateTime();
                String endDate = selectedProgramme.getUtcEndDateTime();
                // The fragment's channelId argument is passed as the category id, while the
                // dialog's channel id and name come from the loaded guide.
                String catId = LiveChannelsTvGuideFragment.this.channelId;
                String channelId = LiveChannelsTvGuideFragment.this.channelTvGuide.getChannelId();
                String indexTag = LiveChannelsTvGuideFragment.this.fragmentIndex;
                String channelName = LiveChannelsTvGuideFragment.this.channelTvGuide.getChannelName();

                ProgrammeDetailDialogFragment programDetails = ProgrammeDetailDialogFragment
                        .newInstance(progId, progName, startDate, endDate, catId, channelId, indexTag, channelName, Boolean.FALSE);

                // Shown through the activity's fragment manager rather than the child manager, so
                // the dialog is owned by the activity.
                programDetails.show(((AppCompatActivity) LiveChannelsTvGuideFragment.context).getSupportFragmentManager(), "ProgrammeDetailFragment");
            }
        });
        return rootView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            throw null;
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            throw null;
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // A fresh client and callback on every resume, so the guide reloads each time the fragment
        // returns to the foreground.
        TvApiClient apiClient = new TvApiClient();
        TvGuideCallback callback = new TvGuideCallback(this);
        apiClient.loadTvGuide(callback, context, fragmentIndex, categoryIndex);

        if (getChildFragmentManager().findFragmentByTag("OfflineFragment") != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction removeFragment = fm.beginTransaction();
            removeFragment.remove(getChildFragmentManager().findFragmentByTag("OfflineFragment"));
            // commit() schedules the removal rather than applying it immediately.
            removeFragment.commit();
        }
    }
}
