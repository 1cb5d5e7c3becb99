/*
 * Dialog for scheduling a remote recording of a TV programme. onCreate reads the programme,
 * channel and EPG ids and the local start and end times from the arguments, normalises the times,
 * and requests the channel's smart cards and record times. The card, start and end rows open
 * context menus built from smartCards; each pick updates the chosen card, outlet or time text.
 * Approving posts the collected fields as JSON through the Volley queue, with ResponseListener
 * getting the reply. Cancelling dismisses.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.iq.models.SmartCardListObject;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.appcompat.app.AppCompatActivity;

public class LiveTvRecordDialog extends BaseDialogFragment {
    public AppCompatActivity activity;
    /**
     * Holds the cards and the offered start and end times. onCreateContextMenu reads it directly,
     * so it must be set before any row is clicked.
     */
    public SmartCardListObject smartCards;
    public TextViewRoboto title;
    public TextViewRoboto description;
    public TextViewRoboto selectedCardView;
    public TextViewRoboto startTimeView;
    public TextViewRoboto endTimeView;
    public LinearLayout startTimeLayout;
    public LinearLayout endTimeLayout;
    public String programmeName;
    public String channelName;
    public String channelId;
    public String channelNo;
    public String epgId;
    /**
     * Start time as text in dateFormat's pattern. The approve button sends this text, not
     * recordStartDate, and start-time picks edit its time part.
     */
    public String recordStartText;
    public Date recordStartDate;
    public String recordEndText;
    public Date recordEndDate;
    /**
     * Set only by the card menu, so both stay null until a card is picked.
     */
    public String smartCardId;
    public String outletLocation;
    public ArrayList<String> summaryItems;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    /**
     * The pattern is day.month.year hour:minute:second with a Turkish locale. Its single space
     * between date and time is what the menu handlers split on.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", new Locale("tr"));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside touches don't close it; only its buttons do.
        this.setCancelable(false);
        this.activity = (AppCompatActivity) this.getActivity();
        Bundle arguments = this.getArguments();
        GlobalState.getInstance();
        // Only the programme name gets a default (empty); the other arguments may be null.
        this.programmeName = arguments.getString("com.cyneria.iq.programme_name", "");
        this.channelId = arguments.getString("com.cyneria.iq.programme_channel_id");
        this.channelName = arguments.getString("com.cyneria.iq.programme_channel_name");
        this.epgId = arguments.getString("com.cyneria.iq.programme_epg_id");
        this.recordStartText = arguments.getString("com.cyneria.iq.programme_record_start_date_local");
        this.recordEndText = arguments.getString("com.cyneria.iq.programme_record_end_date_local");

        // Parsing and then formatting again puts both times into the exact dateFormat pattern, so,
        // for example, a single-digit hour gains its leading zero.
        try {
            this.recordStartDate = this.dateFormat.parse(this.recordStartText);
            this.recordEndDate = this.dateFormat.parse(this.recordEndText);
            this.recordStartText = this.dateFormat.format(this.recordStartDate);
            this.recordEndText = this.dateFormat.format(this.recordEndDate);
        } catch (ParseException | NullPointerException exception) {
            this.recordStartDate = new Date();
            this.recordEndDate = new Date();
            this.recordStartText = this.dateFormat.format(this.recordStartDate);
            this.recordEndText = this.dateFormat.format(this.recordEndDate);
        }

        (new TvApiClient()).loadChannelSmartCards(new RecordLoadCallback(this), this.activity, this.channelId, this.epgId);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On tablets only, landscape (orientation 2) keeps the fixed width at full height (-1 is
        // MATCH_PARENT), and portrait uses the fixed width and height, centred (gravity 17).
        if (this.getResources().getBoolean(R.bool.IsTablet)) {
            int dialogWidth = this.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            int dialogHeight = this.getResources().getDimensionPixelSize(R.dimen.dialog_height);
            if (this.getResources().getConfiguration().orientation == 2) {
                this.getDialog().getWindow().setLayout(dialogWidth, -1);
            } else {
                Window window = this.getDialog().getWindow();
                window.setLayout(dialogWidth, dialogHeight);
                window.setGravity(17);
            }
        }

        // Rebuilt on every resume from a fixed label, the channel name and the programme name.
        this.summaryItems = new ArrayList<>();
        this.summaryItems.add("Guide/Remote-record");
        this.summaryItems.add(this.channelName);
        this.summaryItems.add(this.programmeName);
        Gson gson = AppUtils.gson;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // One method serves all three rows; the clicked view's id picks which list fills the menu.
        if (view.getId() == R.id.txtViewSelectedCardId) {
            menu.setHeaderTitle(this.activity.getResources().getString(R.string.info_smartcard_number_selection));
            if (this.smartCards.getSmartCardList() != null) {
                // Each item's id is its list index, which the click handler uses to look the card
                // up again, so the list must not change between showing the menu and a pick.
                for(int i = 0; i < this.smartCards.getSmartCardList().size(); i++) {
                    menu.add(0, i, i, this.smartCards.getSmartCardList().get(i).getOutletLocationName() + " - " + this.smartCards.getSmartCardList().get(i).getSmartCardId());
                    menu.getItem(i).setOnMenuItemClickListener(
                        new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public final boolean onMenuItemClick(MenuItem item) {
                                selectedCardView.setText(smartCards.getSmartCardList().get(item.getItemId()).getOutletLocationName() + " - " + smartCards.getSmartCardList().get(item.getItemId()).getSmartCardId());
                                smartCardId = smartCards.getSmartCardList().get(item.getItemId()).getSmartCardId();
                                outletLocation = smartCards.getSmartCardList().get(item.getItemId()).getOutletLocation();
                                // Returning false lets the menu's normal item handling go on.
                                return false;
                            }
                        }
                    );
                }
            }
        }

        if (view.getId() == R.id.lnrStartTime) {
            menu.setHeaderTitle(this.activity.getResources().getString(R.string.info_record_start_time_selection));

            for(int i = 0; i < this.smartCards.getRecordStartsList().size(); i++) {
                menu.add(0, i, i, this.smartCards.getRecordStartsList().get(i));
                menu.getItem(i).setOnMenuItemClickListener(
                    new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public final boolean onMenuItemClick(MenuItem item) {
                            startTimeView.setText(smartCards.getRecordStartsList().get(item.getItemId()));
                            // split(" ")[1] is the HH:mm:ss part, which relies on the one space
                            // onCreate's formatting guarantees. For example, text ending in
                            // 20:00:00 with a pick of 20:30:00 ends in 20:30:00 afterwards.
                            String startTime = smartCards.getRecordStartsList().get(item.getItemId());
                            // Keep the date part and swap in the selected time
                            recordStartText = recordStartText.replace(recordStartText.split(" ")[1], startTime);
                            return false;
                        }
                    }
                );
            }
        }

        if (view.getId() == R.id.lnrEndTime) {
            menu.setHeaderTitle(this.activity.getResources().getString(R.string.info_record_end_time_selection));

            for(int i = 0; i < this.smartCards.getRecordEndsList().size(); i++) {
                menu.add(0, i, i, this.smartCards.getRecordEndsList().get(i));
                menu.getItem(i).setOnMenuItemClickListener(
                    new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public final boolean onMenuItemClick(MenuItem item) {
                            endTimeView.setText(smartCards.getRecordEndsList().get(item.getItemId()));
                            String endTime = smartCards.getRecordEndsList().get(item.getItemId());
                            // Same time-part swap as for the start, applied to the end text.
                            recordEndText = recordEndText.replace(recordEndText.split(" ")[1], endTime);
                            return false;
                        }
                    }
                );
            }
        }

    }

    /**
     * A row's click: the card, start or end time row opens its context menu (onCreateContextMenu
     * lists the offered times by the row's id).
     */
    public final void handleClick(View view) {
        // registerForContextMenu makes this fragment the view's menu creator, so showContextMenu
        // reaches onCreateContextMenu. Repeating it on later clicks only sets the same listener
        // again.
        this.registerForContextMenu(view);
        view.showContextMenu();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog hosts the view through setView.
        LayoutInflater inflater = (LayoutInflater)this.activity.getSystemService("layout_inflater");
        View view = inflater.inflate(R.layout.fragment_livetv_programme_detail_save, null, false);
        this.title = view.findViewById(R.id.txtVwTitle);
        this.description = view.findViewById(R.id.txtVwProgrammeDescription);
        this.selectedCardView = view.findViewById(R.id.txtViewSelectedCardId);
        this.startTimeView = view.findViewById(R.id.txtViewStartTime);
        this.endTimeView = view.findViewById(R.id.txtViewEndTime);
        this.startTimeLayout = view.findViewById(R.id.lnrStartTime);
        this.endTimeLayout = view.findViewById(R.id.lnrEndTime);
        this.progressBar = view.findViewById(R.id.prgsMain);
        // These three views' ids match the three cases in onCreateContextMenu.
        this.selectedCardView.setOnClickListener(
            new ContextMenuClickListener(this)
        );
        this.startTimeLayout.setOnClickListener(
            new ContextMenuClickListener2(this)
        );
        this.endTimeLayout.setOnClickListener(
            new EndTimeClickListener(this)
        );
        AlertDialog dialog = (new AlertDialog.Builder(this.getActivity(), R.style.CustomAlertDialogStyle)).setView(view).setPositiveButton(
            R.string.btn_Approve2,
            new android.content.DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // The progress dialog can be closed by back press but not by touching outside
                    // it.
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage(activity.getResources().getString(R.string.info_processing));
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    TvApiClient apiClient = new TvApiClient();
                    // The error listener reads its message from the client's context.
                    apiClient.context = activity;
                    ResponseListener responseListener = new ResponseListener(LiveTvRecordDialog.this);
                    // The fields are read at click time, so the card and time picks made before
                    // approving are what get sent.
                    String epgBroadcastId = epgId;
                    String selectedSmartCardId = smartCardId;
                    String selectedOutletLocation = outletLocation;
                    String selectedChannelNo = channelNo;
                    String startDate = recordStartText;
                    String endDate = recordEndText;
                    String url = new ApiEndpoints().setRecordBroadcastPath;
                    JSONObject body = new JSONObject();
                    try {
                        // These keys are the field names of the record request body.
                        body.put("EpgBroadcastId", epgBroadcastId);
                        body.put("SmartCardId", selectedSmartCardId);
                        body.put("OutletLocation", selectedOutletLocation);
                        body.put("ChannelNo", selectedChannelNo);
                        body.put("RecordStartDate", startDate);
                        body.put("RecordEndDate", endDate);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    // The JSON body goes as a string and the reply is parsed into
                    // BasicResponseModel. Success passes through ProgrammeResponseAdapter and
                    // errors through ErrorMessageListener, both wrapping the same
                    // ResponseListener.
                    JsonRequest request = new JsonRequest<>(1, url, body.toString(), BasicResponseModel.class,
                            new ProgrammeResponseAdapter(responseListener, 2),
                            new ErrorMessageListener(apiClient, responseListener, 3));
                    // Queued on the request queue obtained for the activity, so the reply arrives
                    // later through the listeners above.
                    VolleyManager.getInstance(activity).addToRequestQueue(request);
                    Gson gson = AppUtils.gson;
                }
            }
        ).setNegativeButton(
            R.string.btn_cancel,
            new android.content.DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // Closes without sending any request.
                    LiveTvRecordDialog.this.dismiss();
                }
            }
        ).create();
        // The buttons exist only once the AlertDialog is shown, so their margins are adjusted in
        // the show listener.
        dialog.setOnShowListener(
            new DialogInterface.OnShowListener() {
                @SuppressLint({"NewApi"})
                @Override
                public final void onShow(DialogInterface dialogInterface) {
                    AlertDialog alertDialog = (AlertDialog)dialogInterface;
                    // -1 and -2 are AlertDialog's positive and negative button ids.
                    View positiveButton = alertDialog.getButton(-1);
                    View negativeButton = alertDialog.getButton(-2);
                    LinearLayout.LayoutParams positiveParams = (LinearLayout.LayoutParams)positiveButton.getLayoutParams();
                    LinearLayout.LayoutParams negativeParams = (LinearLayout.LayoutParams)negativeButton.getLayoutParams();
                    // On phones the positive button gets a 10dp top and right margin and is
                    // centred (17). The same params object is then set on the negative button too.
                    positiveParams.bottomMargin = AppUtils.dpToPx(activity, 0.0F);
                    positiveParams.topMargin = AppUtils.dpToPx(activity, 10.0F);
                    positiveParams.rightMargin = AppUtils.dpToPx(activity, 10.0F);
                    positiveParams.gravity = 17;
                    positiveButton.setLayoutParams(positiveParams);
                    negativeButton.setLayoutParams(positiveParams);
                    if (AppUtils.isTablet(activity)) {
                        // On tablets every margin is zeroed except a 10dp right margin on the
                        // negative button, and each button gets back its own params.
                        positiveParams.bottomMargin = AppUtils.dpToPx(activity, 0.0F);
                        negativeParams.bottomMargin = AppUtils.dpToPx(activity, 0.0F);
                        positiveParams.topMargin = AppUtils.dpToPx(activity, 0.0F);
                        negativeParams.topMargin = AppUtils.dpToPx(activity, 0.0F);
                        positiveParams.rightMargin = AppUtils.dpToPx(activity, 0.0F);
                        negativeParams.rightMargin = AppUtils.dpToPx(activity, 10.0F);
                        positiveParams.gravity = 17;
                        negativeParams.gravity = 17;
                        positiveButton.setLayoutParams(positiveParams);
                        negativeButton.setLayoutParams(negativeParams);
                    }

                }
            }
        );
        return dialog;
    }
}
