/*
 * Shows the live channels for key "0" in a list inside an AlertDialog, starting from the cached
 * channels and fetching more in pages of 20 through TvApiClient. onCreate reads the cache and
 * works out the next page number. onCreateDialog then builds the views, an adapter over that same
 * list and the scroll paging, and calls loadChannels for the first fetch. hasMore becomes true
 * only after a successful load, so scrolling fetches nothing before then. The two progress bars
 * are static, so they are shared by all instances and hold the views of the dialog created last.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cyneria.dcdsdk.DcdSetTopBox;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.tod.mobil.R;

import java.util.List;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Dialog that lists all the live channels.
 */
public final class AllChannelsDialog extends BaseDialogFragment {

    public Boolean hasMore;
    public View contentView;
    public ListView listView;
    public EditText searchBox;
    public ChannelListAdapter adapter;
    public TextViewRoboto emptyView;
    public AlertDialog dialog;
    public AppCompatActivity hostActivity;
    public DcdSetTopBox settopBox;
    public List<LiveChannelsObject> channels;
    public int currentPage;
    public static ProgressBar loadingBar;
    public static ProgressBar pagingBar;

    /**
     * Creates a new instance of the dialog.
     */
    public AllChannelsDialog(DcdSetTopBox controller) {
        // Starting false keeps the scroll listener from requesting pages until loadChannels has
        // succeeded once.
        hasMore = false;
        DcdSetTopBox.DcdRemoteKeyCode keyZero = DcdSetTopBox.DcdRemoteKeyCode.Zero;
        DcdSetTopBox.DcdRemoteKeyCode keyOne = DcdSetTopBox.DcdRemoteKeyCode.One;
        DcdSetTopBox.DcdRemoteKeyCode keyTwo = DcdSetTopBox.DcdRemoteKeyCode.Two;
        DcdSetTopBox.DcdRemoteKeyCode keyThree = DcdSetTopBox.DcdRemoteKeyCode.Three;
        DcdSetTopBox.DcdRemoteKeyCode keyFour = DcdSetTopBox.DcdRemoteKeyCode.Four;
        DcdSetTopBox.DcdRemoteKeyCode keyFive = DcdSetTopBox.DcdRemoteKeyCode.Five;
        DcdSetTopBox.DcdRemoteKeyCode keySix = DcdSetTopBox.DcdRemoteKeyCode.Six;
        DcdSetTopBox.DcdRemoteKeyCode keySeven = DcdSetTopBox.DcdRemoteKeyCode.Seven;
        DcdSetTopBox.DcdRemoteKeyCode keyEight = DcdSetTopBox.DcdRemoteKeyCode.Eight;
        DcdSetTopBox.DcdRemoteKeyCode keyNine = DcdSetTopBox.DcdRemoteKeyCode.Nine;
        // The controller is null when the dialog is built through the no-argument constructor.
        settopBox = controller;
    }

    /**
     * The system recreates a shown dialog with this constructor. The set-top box is gone then, so
     * the dialog closes in onCreate.
     */
    public AllChannelsDialog() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is recreating the dialog. dismiss is called, but the
        // rest of onCreate still runs.
        if (savedInstanceState != null) {
            dismiss();
        }
        this.hostActivity = (AppCompatActivity) this.getActivity();

        // This list object is later given to the adapter and appended to by loadChannels, so all
        // three share it.
        channels = DataCacheManager.getInstance().getLiveChannelsByKey("0");
        // Derives the next page from the number cached. For example, 45 channels gives 45/20 = 2,
        // the remainder of 5 raises it to 3, and the final increment makes 4. An empty cache gives
        // 0, then 1.
        currentPage = channels.size() / 20;

        if(channels.size() % 20 > 0)
        {
            currentPage++;
        }

        // The extra step moves past the pages already held. With exactly 20 cached, this gives 1 +
        // 1 = 2.
        currentPage++;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        LayoutInflater inflater = (LayoutInflater) this.hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.fragment_remote_controller_all_channels, null, false);
        listView = (ListView) contentView.findViewById(R.id.lstViewRemoteControllerAllChannels);
        pagingBar  = (ProgressBar) contentView.findViewById(R.id.prgsPaging);
        loadingBar  = (ProgressBar) contentView.findViewById(R.id.prgsProcessing);
        TextViewRoboto txtVwTitle = (TextViewRoboto) contentView.findViewById(R.id.txtVwTitle);
        emptyView  = (TextViewRoboto) contentView.findViewById(R.id.txtEmptyData);
        emptyView.setOnTouchListener(new EmptyViewTouchListener(this));
        searchBox = (EditText) contentView.findViewById(R.id.headerListviewItem);
        searchBox.addTextChangedListener(new ChannelSearchWatcher(this));

        // The search box is made visible only when the cache already has channels. loadChannels
        // updates it after each fetch.
        if(channels.size() > 0)
        {
            searchBox.setVisibility(View.VISIBLE);
        }



        listView.setOnItemClickListener(new BoxChannelClickListener(this));

        adapter = new ChannelListAdapter(this.hostActivity, channels);
        listView.setAdapter(adapter);
        // On each callback while hasMore is true, currentPage is advanced before the request, so
        // pages are asked for in increasing order. BoxChannelPageCallback receives the result.
        listView.setOnScrollListener
                (
                        new IntCallback(){
                            @Override
                            public void onValue(int currentVisibleItemCount){
                                if(hasMore)
                                {
                                    currentPage++;
                                    if(pagingBar != null)
                                        pagingBar.setVisibility(View.VISIBLE);

                                    new TvApiClient().loadLiveChannels(new BoxChannelPageCallback(AllChannelsDialog.this), hostActivity, "0",  currentPage,  20);
                                }
                            }

                        }
                );


        // The first fetch uses currentPage exactly as onCreate computed it, without advancing it.
        loadChannels();



        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.hostActivity, R.style.CustomAlertDialogStyle).setView(contentView).setPositiveButton(R.string.btn_close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt)
            {
                dismiss();
            }
        });



        this.dialog = dialogBuilder.create();

        // The button margins are set in onShow because getButton returns the button only once the
        // dialog has been shown. The cast assumes the button sits in a LinearLayout.
        this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            @SuppressLint("NewApi")
            public void onShow(DialogInterface dialog) {

                View positiveButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams)positiveButton.getLayoutParams();

                positiveButtonLL.bottomMargin = AppUtils.dpToPx(hostActivity, 0.0F);
                positiveButtonLL.topMargin = AppUtils.dpToPx(hostActivity, 10.0F);
                positiveButtonLL.rightMargin = AppUtils.dpToPx(hostActivity, 10.0F);
                positiveButtonLL.gravity = Gravity.CENTER;
                positiveButton.setLayoutParams(positiveButtonLL);

            }
        });

        return this.dialog;

    }

    public void loadChannels() {
        // The spinner appears only when there is nothing to show yet. Otherwise the cached
        // channels stay visible while the fetch runs.
        if(channels.size() < 1) {
            if(loadingBar != null)
                loadingBar.setVisibility(View.VISIBLE);
        }

        new TvApiClient().loadLiveChannels(new AsyncLoader()
        {
            @Override
            public void onChannelsLoaded(List data) {

                // Every successful load turns paging on. It is turned off again below only if the
                // list is still empty after adding the page.
                hasMore = true;
                if(channels == null)
                {
                    channels = DataCacheManager.getInstance().getLiveChannelsByKey("0");
                }

                // Appending to the shared list is what the adapter shows once notifyDataSetChanged
                // is called.
                channels.addAll(data);
                // An empty result with nothing cached shows the empty view, hides search and stops
                // paging.
                if(channels.size() < 1)
                {
                    hasMore = false;
                    if(channels.size() < 1)
                    {
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    searchBox.setVisibility(View.GONE);
                } else {
                    searchBox.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
                hideLoading();
            }

            @Override
            public void onError(String message) {
                // An error leaves hasMore unchanged and shows the empty view only when no channels
                // are held.
                if(channels.size() < 1)
                {
                    emptyView.setVisibility(View.VISIBLE);
                }

                hideLoading();
            }
        }, hostActivity, "0",  currentPage,  20);
    }
    /**
     * Being static, this hides the bar of whichever dialog was created last, and does nothing if
     * none was.
     */
    public static void hideLoading(){
        if(loadingBar!=null){
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is closed whenever the host pauses, so it never survives going to the
        // background.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

}
