/*
 * Shows a TV guide programme detail dialog. newInstance packs channel ids, names and UTC start and
 * end strings into the arguments. onCreate reads them back with defaults, parses both dates and
 * posts a JSON detail request whose success and error paths both reach a
 * ProgrammeDetailLoaderCallback holding this fragment. onCreateDialog inflates the layout, stores
 * its views in fields and wires click listeners that each receive this fragment. onResume sizes
 * the window on tablets and rebuilds the tracking path. The fields link these steps, so onCreate
 * must run before onCreateDialog, which the fragment lifecycle provides.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.android.volley.toolbox.NetworkImageView;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.customViews.RobotoButton;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.ProgrammeDetailObject;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.appcompat.app.AppCompatActivity;

public class ProgrammeDetailDialogFragment extends BaseDialogFragment {

    /**
     * Set in onCreate and used later by onCreateDialog for the inflater and every dp conversion.
     */
    public AppCompatActivity activity;
    public String epgId;
    public String channelIdOnCms;
    /**
     * Sent as ChannelId in the detail request body.
     */
    public String channelIdOnDbs;
    public String channelNo;
    public String channelName;
    public String programmeName;
    /**
     * Expected in the form yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; onCreate parses it into startDate, read
     * in the UTC zone.
     */
    public String startDateUtc;
    public String endDateUtc;
    public com.android.volley.toolbox.ImageLoader imageLoader;
    public NetworkImageView posterView;
    public TextViewRoboto dateView;
    public TextViewRoboto durationView;
    public TextViewRoboto genreView;
    public TextViewRoboto descriptionView;
    public ListView detailList;
    public RobotoButton playTrailerButton;
    public RobotoButton scheduleButton;
    public RobotoButton playWatchButton;
    public LinearLayout mainLayout;
    public ProgressBar progressBar;
    public ProgrammeDetailObject programme;
    public Date startDate;
    public Date endDate;
    public Date previewDate;
    public LinearLayout actionButtonsLayout;
    public ScrollView scrollView;
    public ProgrammeDateAdapter scheduleController;
    public int scrollPosition;
    public static final int DEFAULT_VALUE = 0;
    public RobotoButton recordButton;
    /**
     * Rebuilt on every onResume with two entries: "Guide/Program-detail" and the programme name.
     */
    public ArrayList<String> trackingPath;

    /**
     * canWatchLiveTv must be non-null, because putBoolean takes a primitive and unboxing a null
     * throws NullPointerException.
     */
    public static ProgrammeDetailDialogFragment newInstance(String epgId, String programmeName, String startDateUtc, String endDateUtc, String channelIdOnCms, String channelIdOnDbs, String channelNo, String channelName, Boolean canWatchLiveTv) {

        ProgrammeDetailDialogFragment f = new ProgrammeDetailDialogFragment();
        // The epg id and programme name go in first under the keys that onCreate reads back; the
        // remaining values are added one key at a time.
        Bundle b = MediaPlaybackHelper.bundleOf("com.cyneria.iq.programme_epg_id", epgId, "com.cyneria.iq.programme_name", programmeName);
        b.putString("com.cyneria.iq.extra_channelid_oncms", channelIdOnCms);
        b.putString("com.cyneria.iq.extra_channelid_ondbs", channelIdOnDbs);
        b.putString("com.cyneria.iq.extra_channelno", channelNo);
        b.putString("com.cyneria.iq.extra_channelname", channelName);
        b.putString("com.cyneria.iq.extra_programme_start_date_utc", startDateUtc);
        b.putString("com.cyneria.iq.extra_programme_end_date_utc", endDateUtc);
        b.putBoolean("com.cyneria.iq.extra_programme_can_watch_live_tv", canWatchLiveTv);
        f.setArguments(b);
        return f;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AppCompatActivity) getActivity();
        // A missing argument falls back to "" for the epg id, name and dates, and to "0" for the
        // channel fields, so none of these fields end up null.
        epgId = getArguments().getString("com.cyneria.iq.programme_epg_id", "");
        programmeName = getArguments().getString("com.cyneria.iq.programme_name", "");
        channelIdOnCms = getArguments().getString("com.cyneria.iq.extra_channelid_oncms", "0");
        channelIdOnDbs = getArguments().getString("com.cyneria.iq.extra_channelid_ondbs", "0");
        channelNo = getArguments().getString("com.cyneria.iq.extra_channelno", "0");
        channelName = getArguments().getString("com.cyneria.iq.extra_channelname", "0");
        startDateUtc = getArguments().getString("com.cyneria.iq.extra_programme_start_date_utc", "");
        endDateUtc = getArguments().getString("com.cyneria.iq.extra_programme_end_date_utc", "");
        getArguments().getBoolean("com.cyneria.iq.extra_programme_can_watch_live_tv", false);

        startDate = AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"), startDateUtc);
        endDate = AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"), endDateUtc);

        getArguments().containsKey("com.cyneria.iq.is_external_call");

        GlobalState.getInstance();

        imageLoader = VolleyManager.getInstance(activity).getImageLoader();
        TvApiClient webApiHelper = new TvApiClient();
        webApiHelper.context = activity;
        // One callback instance is shared by the response adapter and the error callback, so both
        // outcomes come back to this fragment.
        ProgrammeDetailLoaderCallback loaderCallback = new ProgrammeDetailLoaderCallback(this);

        // Request the programme detail for this channel and broadcast
        String url = new ApiEndpoints<>().getTvGuideDetailsPath;
        // Produces a body such as {"ChannelId":"12","EpgBroadcastId":"345"}. If a put fails, the
        // stack trace is printed and the request is still sent with whatever the body holds.
        JSONObject body = new JSONObject();
        try {
            body.put("ChannelId", this.channelIdOnDbs);
            body.put("EpgBroadcastId", epgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is parsed into ProgrammeDetailObject; webApiHelper, which carries the
        // activity as its context, goes to the error callback.
        JsonRequest request = new JsonRequest<>(1, url, body.toString(), ProgrammeDetailObject.class,
                new ProgrammeResponseAdapter(loaderCallback, 0), new ErrorCallback(webApiHelper, loaderCallback, 0));
        // The request runs asynchronously, so its result can arrive after the views below are
        // bound.
        VolleyManager.getInstance(activity).addToRequestQueue(request);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View programmeDetailView = inflater.inflate(R.layout.fragment_live_tv_programme_detail, null, false);

        TextViewRoboto txtVwHeader = (TextViewRoboto) programmeDetailView.findViewById(R.id.txtVwHeader);
        txtVwHeader.setText(this.programmeName);
        posterView = (NetworkImageView) programmeDetailView.findViewById(R.id.imgProgrammePoster);
        // The placeholder picture shows until the poster image loads, or if it never does.
        posterView.setDefaultImageResId(R.drawable.ic_action_content_picture);
        dateView = (TextViewRoboto) programmeDetailView.findViewById(R.id.txtVwProgrammeDate);
        durationView = (TextViewRoboto) programmeDetailView.findViewById(R.id.txtVwProgrammeDuration);
        genreView = (TextViewRoboto) programmeDetailView.findViewById(R.id.txtVwProgrammeGenre);
        descriptionView = (TextViewRoboto) programmeDetailView.findViewById(R.id.txtVwProgrammeDescription);
        detailList = (ListView) programmeDetailView.findViewById(R.id.lstVwProgrammeDetailList);
        playTrailerButton = (RobotoButton) programmeDetailView.findViewById(R.id.btnPlayTrailer);
        scheduleButton = (RobotoButton) programmeDetailView.findViewById(R.id.btnScheduleNotification);
        playWatchButton = (RobotoButton) programmeDetailView.findViewById(R.id.btnPlayWatch);
        progressBar = (ProgressBar) programmeDetailView.findViewById(R.id.prgsMain);
        mainLayout = (LinearLayout) programmeDetailView.findViewById(R.id.lnrMain);
        scrollView = (ScrollView) programmeDetailView.findViewById(R.id.scrollProgramme);
        actionButtonsLayout = (LinearLayout) programmeDetailView.findViewById(R.id.lnrActionButtons);
        recordButton = (RobotoButton) programmeDetailView.findViewById(R.id.btnRecord);


        // Each listener gets this fragment so it can read the fields bound here.
        playWatchButton.setOnClickListener(new PvrDurationClickListener(this));

        playTrailerButton.setOnClickListener(new PlayTrailerClickListener(this));

        scheduleButton.setOnClickListener(new ClickDispatcher(this, 0));

        detailList.setOnItemClickListener(new DetailItemClickListener(this));

        recordButton.setOnClickListener(new RecordClickListener(this));

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialogStyle)
                .setView(programmeDetailView)
                // Add action buttons
                .setPositiveButton(R.string.close_content_desc, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The Close button simply dismisses the fragment.
                        ProgrammeDetailDialogFragment.this.dismiss();
                    }
                })
                .create();

        // Layout changes wait for the show event because AlertDialog.getButton returns null until
        // the dialog has been created and shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            @SuppressLint("NewApi")
            public void onShow(DialogInterface dialogInterface) {

                View button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                // The cast relies on the button sitting in a LinearLayout button bar.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();

                layoutParams.bottomMargin = AppUtils.dpToPx(activity, 0);
                layoutParams.topMargin = AppUtils.dpToPx(activity, 10);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.rightMargin = AppUtils.dpToPx(activity, 10);
                // Phones get 10dp top and right margins; tablets reset both to 0, and the bottom
                // margin stays 0 in both cases.
                if (AppUtils.isTablet(activity) == true) {
                    layoutParams.rightMargin = AppUtils.dpToPx(activity, 0);
                    layoutParams.topMargin = AppUtils.dpToPx(activity, 0);
                }
                button.setLayoutParams(layoutParams);
            }
        });


        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The attributes are read and written back unchanged; only the centre gravity set above
        // differs.
        window.setAttributes(layoutParams);

        return dialog;
    }

    @Override
    public final void onResume() {

        // Only tablets are resized. Landscape keeps the dimen width and fills the height, and
        // portrait uses both dimen values.
        if (getResources().getBoolean(R.bool.IsTablet) == true) {

            int width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
            int height = getResources().getDimensionPixelSize(R.dimen.dialog_height);

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                getDialog().getWindow().setLayout(width, LinearLayout.LayoutParams.MATCH_PARENT);
            } else {

                getDialog().getWindow();
                getDialog().getWindow().setLayout(width, height);
            }
        }

        // A new list on every resume keeps the entries from piling up across resumes.
        this.trackingPath = new ArrayList<String>();
        this.trackingPath.add("Guide/Program-detail");
        this.trackingPath.add(programmeName);

        Gson gson = AppUtils.gson;

        super.onResume();
    }

    /**
     * These lifecycle overrides only pass through to the superclass.
     */
    @Override
    public final void onActivityCreated(Bundle arguments) {
        super.onActivityCreated(arguments);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }


}
