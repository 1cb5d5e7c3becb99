/*
 * Shows one live TV programme's detail in a fragment dialog and lets the viewer set a reminder
 * for, or record, a programme picked from the other-programmes list. onViewCreated reads channel
 * and broadcast identifiers from the arguments, starts the detail request whose callback reports
 * to the presenter, and decides whether the record button is shown. onDestroyView disposes that
 * request. Both action handlers read the selection from otherListAdapter and use it to index
 * programmeDetail's other programmes, so the adapter and the loaded detail must be set before
 * either button is tapped. The generated binding class wires the record and remember clicks.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.dialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.network.model.request.TvGuideDetailModelRequest;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list.ProgramDetailOtherListAdapter;
import com.cyneria.iq.models.ProgrammeDetailObject;
import com.cyneria.iq.models.ProgrammeDetailOthersObject;
import com.cyneria.iq.models.User;
import com.cyneria.iq.utils.NotificationScheduler;
import com.cyneria.tod.mobil.R;

import java.util.Objects;

import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.LiveTvRecordDialog;
import unnamed.ProgramDetailLoadCallback;
import unnamed.ProgramDetailPresenter;
import unnamed.ProgramDetailView;
import unnamed.UserType;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProgramDetailFragment extends BaseFragment implements ProgramDetailView {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Bundle key under which isCalled is written when the instance state is saved.
     */
    private static final String EXTRA_IS_CALLED = "EXTRA_IS_CALLED";

    public ProgramDetailPresenter presenter;
    public ProgrammeDetailObject programmeDetail;
    public ProgramDetailOtherListAdapter otherListAdapter;
    public String channelId;
    public String epgBroadcastId;
    public String channelIdOnCms;
    public String channelNo;
    public String channelName;
    public String startDate;
    public boolean isCalled = false;
    @BindView(R.id.iv_program_poster) public ImageView imageViewPoster;
    @BindView(R.id.tv_program_title) public TextView textViewProgramTitle;
    @BindView(R.id.tv_date) public TextView textViewDate;
    @BindView(R.id.tv_type) public TextView textViewType;
    @BindView(R.id.tv_duration) public TextView textViewDuration;
    @BindView(R.id.tv_detail) public TextView textViewDetail;
    @BindView(R.id.tv_close) public Button textViewClose;
    @BindView(R.id.tv_record) public Button buttonRecord;
    @BindView(R.id.bw_progress) public BusyWheel progress;
    @BindView(R.id.rv_others_list) public RecyclerView recyclerViewOthers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_program_detail, container, false);
        // Fills the @BindView fields from this layout so they are non-null by the time
        // onViewCreated runs; the binding also attaches the record and remember click listeners.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Persists isCalled so that a recreated fragment can read it back from the bundle under
        // the same key.
        outState.putBoolean(EXTRA_IS_CALLED, isCalled);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments all six identifiers stay null, and the detail request below is built
        // with a null channel id and a null broadcast id.
        if(getArguments() != null) {
            channelId = getArguments().getString("CHANNEL_ID");
            epgBroadcastId = getArguments().getString ("EPG_BROADCAST_ID");
            channelIdOnCms = getArguments().getString("EXTRA_CHANNEL_ID_ON_CMS");
            channelNo = getArguments().getString("EXTRA_CHANNEL_NO");
            channelName = getArguments().getString("EXTRA_CHANNEL_NAME");
            startDate = getArguments().getString("EXTRA_START_DATE");
        }

        // Created before the request so the callback below has a presenter to report to and its
        // disposables container exists.
        presenter = new ProgramDetailPresenter(this);
        textViewClose.setOnClickListener(this::onClickClose);
        // The busy wheel is visible while the detail request is in flight.
        progress.setVisibility(View.VISIBLE);

        // Load the programme detail on the main thread and keep the subscription in the presenter
        CompositeDisposable disposables = presenter.disposables;
        // The request is keyed by channelId and epgBroadcastId; observeOn delivers the result on
        // the main thread so the callback can touch views.
        Single<ProgrammeDetailObject> detailRequest = ApiClient.getInstance()
                .getTvGuideDetails(new TvGuideDetailModelRequest(channelId, epgBroadcastId))
                .observeOn(AndroidSchedulers.mainThread());
        ProgramDetailLoadCallback callback = new ProgramDetailLoadCallback(presenter, GlobalState.getInstance());
        // The callback acts as the observer and, because it is added to a CompositeDisposable,
        // also as a Disposable; onDestroyView can then cancel a request that has not returned yet.
        detailRequest.subscribe(callback);
        disposables.add(callback);

        User user = (User) AppUtils.getUserSegment(requireContext());

        // A null user hides the button, and so does a user whose type maps to anything other than
        // STANDARD; only a STANDARD user sees it.
        buttonRecord.setVisibility(user != null
                                   ? UserType.get(user.getUserType()) != UserType.STANDARD
                                     ? View.GONE : View.VISIBLE : View.GONE);

    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Cancels the pending detail request so that its result is not delivered after the
            // views are released.
            presenter.disposables.dispose();
        }
        super.onDestroyView();
    }

    private void onClickClose(View view) {
        dismiss();
    }

    /**
     * Schedules a reminder for the programme selected in the other-programmes list; with nothing
     * selected it shows an info dialog that asks the viewer to pick one.
     */
    @OnClick(R.id.tv_remember)
    public void onClickRememberButton() {
        int selectedPosition = otherListAdapter.selectedPosition;

        // -1 means no programme is selected in the other programmes list
        if (selectedPosition == -1) {
            AlertDialog.Builder builder = new AlertDialog
                    .Builder(getContext(), R.style.MyDialogTheme);
            builder.setTitle(R.string.str_info);
            builder.setMessage(R.string.info_choose_item_from_otherlist);
            builder.setPositiveButton(R.string.close_content_desc,
                    (dialog, which) -> dialog.dismiss());
            builder.show();

            AnalyticsTracker.trackDialogDisplay(getContext(), "Info",
                    getString(R.string.info_choose_item_from_otherlist));
        } else {
            // Clears the notification stored under the main programme's id before a new one is
            // scheduled.
            NotificationScheduler.removeLiveTvNotification(
                    Objects.requireNonNull(getContext()),
                    programmeDetail.getId());

            // Re-reads the same selection that was checked above.
            int position = otherListAdapter.selectedPosition;

            NotificationScheduler.ChannelInfo channelInfo = new NotificationScheduler.ChannelInfo();
            channelInfo.setChannelId(channelIdOnCms);
            channelInfo.setChannelNo(channelNo);
            channelInfo.setChannelName(channelName);

            // The position indexes getOtherProgrammes(), so the adapter's positions must follow
            // the order of that list.
            ProgrammeDetailOthersObject programmeDetailOthers = programmeDetail.getOtherProgrammes().get(position);
            // The notification id is the hashCode of the selected programme's id, so choosing the
            // same programme again produces the same int id.
            int id = programmeDetailOthers.getId().hashCode();

            NotificationScheduler.LiveTvNotification liveTvNotification = new NotificationScheduler.LiveTvNotification();
            liveTvNotification.setId(id);
            liveTvNotification.setProgrammeStartDate(startDate);
            liveTvNotification.setChannelInfo(channelInfo);
            liveTvNotification.setProgrammeDetail(programmeDetail);
            liveTvNotification.setProgrammeDetailOthers(programmeDetailOthers);

            // startDate comes from the fragment arguments, not from the selected other programme,
            // while the channel fields come from the CMS id, number and name arguments.
            NotificationScheduler.scheduleLiveTvNotification(getContext(), liveTvNotification, true);
            AnalyticsTracker.trackButtonClick(getContext(), "button/form", "Takvime Ekle", null);
        }
    }

    @OnClick(R.id.tv_record)
    public void onClickRecordButton() {
        int selectedPosition = otherListAdapter.selectedPosition;

        // Login is checked before the selection, so a logged-out user never sees the selection
        // prompt.
        if(!AppUtils.isLoggedIn(getContext())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else if (selectedPosition == -1) {
            AlertDialog.Builder builder = new AlertDialog
                    .Builder(getContext(), R.style.MyDialogTheme);
            builder.setTitle(R.string.str_info);
            builder.setMessage(R.string.info_choose_item_from_otherlist);
            builder.setPositiveButton(R.string.close_content_desc,
                    (dialog, which) -> dialog.dismiss());
            builder.show();

            AnalyticsTracker.trackDialogDisplay(getContext(), "Info",
                    getString(R.string.info_choose_item_from_otherlist));
        } else {
            ProgrammeDetailOthersObject programmeDetailOthers = programmeDetail.getOtherProgrammes().get(selectedPosition);

            LiveTvRecordDialog liveTvRecordDialog = new LiveTvRecordDialog();

            // The record dialog receives the channel id and name from this fragment, the programme
            // name from the main detail, and the broadcast id and local start and end dates from
            // the selected other programme.
            Bundle args = new Bundle();
            args.putString("com.cyneria.iq.programme_channel_id", channelId);
            args.putString("com.cyneria.iq.programme_channel_name", channelName);
            args.putString("com.cyneria.iq.programme_name", programmeDetail.getProgramName());
            args.putString("com.cyneria.iq.programme_epg_id", programmeDetailOthers.getEpgBroadcastId());
            args.putString("com.cyneria.iq.programme_record_start_date_local", programmeDetailOthers.getProgramStartDate());
            args.putString("com.cyneria.iq.programme_record_end_date_local", programmeDetailOthers.getProgramEndDate());

            liveTvRecordDialog.setArguments(args);
            // Shown through the child fragment manager, so the record dialog is owned by this
            // fragment.
            liveTvRecordDialog.show(getChildFragmentManager(), "ProgrammeRecordFragment");
        }

        // Runs after every branch, including the login redirect and the no-selection prompt.
        AnalyticsTracker.trackButtonClick(getContext(), "button/form", "Kaydet", null);
    }
}
