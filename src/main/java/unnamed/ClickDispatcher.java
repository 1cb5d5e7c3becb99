/*
 * Routes clicks from many screens through one listener: the constructor stores a target object and
 * an integer kind, and onClick casts the target to the type that kind expects and runs that
 * screen's action. Most branches first pass the view to ViewInstrumentation.onClick, then dismiss
 * a dialog, go back, toggle some state, start a request or log an analytics event built from a
 * NavigationPath. Kind and target have to match, because each branch casts without checking and a
 * mismatch throws ClassCastException.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.fragments.dialog.LicenceErrorDialog;
import com.cyneria.iq.fragments.dialog.TicketCallback;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.SmsVerificationActivity;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.DeviceRegistrationResponse;
import com.cyneria.iq.mobil.provider.view.home.activity.ChildRoomActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.LogoutChildRoomActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list.LiveTvChannelsAdapter;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.ListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.search.SearchFragment;
import com.cyneria.iq.mobil.provider.view.secureDevice.AddSecureDeviceActivity;
import com.cyneria.iq.mobil.provider.view.secureDevice.DevicesFragment;
import com.cyneria.iq.mobil.provider.view.secureDevice.SecureDeviceFragment;
import com.cyneria.iq.mobil.provider.view.sport.LiveSportsFragment;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.ProgrammeDetailOthersObject;
import com.cyneria.iq.utils.NotificationScheduler;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is fixed at construction.
     */
    public final int kind;
    /**
     * The screen, view holder or dialog the chosen branch acts on; its runtime type must be the
     * one that kind casts it to.
     */
    public final Object target;

    /**
     * Arguments come as target first and kind second, the reverse of the field order.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 14 goes to a static handler that gets the raw view and does not call
     * ViewInstrumentation.onClick here. A kind not listed does nothing.
     */
    @Override
    public final void onClick(View v) {
        int i = kind;
        if (i == 0) {
            ProgrammeDetailDialogFragment programmeDetailDialogFragment = (ProgrammeDetailDialogFragment) target;
            ViewInstrumentation.onClick(v);
            // scheduleController is the date adapter; when it is null the click does nothing
            // beyond instrumentation.
            ProgrammeDateAdapter programmeDateAdapter = programmeDetailDialogFragment.scheduleController;
            if (programmeDateAdapter != null) {
                int selectedPosition = programmeDateAdapter.selectedPosition;
                // The selection is stored on the fragment first, because the scheduling branch
                // reads scrollPosition back from the fragment rather than from the local value.
                programmeDetailDialogFragment.scrollPosition = selectedPosition;
                // A negative position means no valid row is selected, so instead of scheduling, an
                // info dialog asks the user to pick one and its display is logged with the same
                // message text.
                if (selectedPosition < 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(programmeDetailDialogFragment.activity);
                    builder.setTitle(R.string.str_info);
                    builder.setMessage(R.string.info_choose_item_from_otherlist);
                    builder.setPositiveButton(R.string.close_content_desc, (dialog, which) -> dialog.dismiss());
                    builder.show();
                    AnalyticsTracker.trackDialogDisplay(programmeDetailDialogFragment.getContext(), "Info", programmeDetailDialogFragment.getString(R.string.info_choose_item_from_otherlist));
                } else {
                    NotificationScheduler.ChannelInfo channelInfo = new NotificationScheduler.ChannelInfo();
                    channelInfo.setChannelId(programmeDetailDialogFragment.channelIdOnCms);
                    channelInfo.setChannelNo(programmeDetailDialogFragment.channelNo);
                    channelInfo.setChannelName(programmeDetailDialogFragment.channelName);
                    // The selected position indexes the programme's other-programmes list, and the
                    // cast expects ProgrammeDetailOthersObject entries there.
                    ProgrammeDetailOthersObject programmeDetailOthersObject = (ProgrammeDetailOthersObject) programmeDetailDialogFragment.programme.getOtherProgrammes().get(programmeDetailDialogFragment.scrollPosition);
                    // The notification id is the hash of that programme's id string, so the same
                    // id string gives the same int on every click.
                    int hashCode = programmeDetailOthersObject.getId().hashCode();
                    NotificationScheduler.LiveTvNotification liveTvNotification = new NotificationScheduler.LiveTvNotification();
                    liveTvNotification.setId(hashCode);
                    liveTvNotification.setProgrammeStartDate(programmeDetailDialogFragment.startDateUtc);
                    liveTvNotification.setChannelInfo(channelInfo);
                    liveTvNotification.setProgrammeDetail(programmeDetailDialogFragment.programme);
                    liveTvNotification.setProgrammeDetailOthers(programmeDetailOthersObject);
                    // Channel details, both programme objects and the start date travel together
                    // in one notification object, with the fragment's activity as context.
                    NotificationScheduler.scheduleLiveTvNotification(programmeDetailDialogFragment.activity, liveTvNotification, true);
                }
            }
        } else if (i == 1) {
            ProductDetailFragment2 productDetailFragment2 = (ProductDetailFragment2) target;
            ViewInstrumentation.onClick(v);
            // The clicked view must be a TextView; its own text becomes the toast.
            Toast.makeText(productDetailFragment2.context, ((TextView) v).getText(), Toast.LENGTH_LONG).show();
        } else if (i == 2) {
            BlackOutInfoDialog blackOutInfoDialog = (BlackOutInfoDialog) target;
            ViewInstrumentation.onClick(v);
            // The dialog is dismissed before its optional listener is told, and the click is
            // logged after both.
            blackOutInfoDialog.dismiss();
            BlackOutInfoDialog.DismissListener dismissListener = blackOutInfoDialog.dismissListener;
            if (dismissListener != null) {
                dismissListener.onDismissed(blackOutInfoDialog);
            }
            // The event label is the clicked view's content description, which is null when the
            // view has none, and the path has the single segment search.
            CharSequence contentDescription = v.getContentDescription();
            ArrayList pathSegments = new ArrayList();
            pathSegments.add("search");
            AnalyticsEvent event = BannerType.BUTTON.create(new NavigationPath(pathSegments, null), contentDescription, null);
            AnalyticsManager.getInstance().trackEvent(event);
        } else if (i != 4) {
            if (i == 5) {
                RatingDialogFragment ratingDialogFragment = (RatingDialogFragment) target;
                ViewInstrumentation.onClick(v);
                // dismissAllowingStateLoss lets the dismiss go through even after the fragment's
                // state has been saved, where plain dismiss would throw IllegalStateException.
                ratingDialogFragment.dismissAllowingStateLoss();
            } else if (i == 6) {
                SmsVerificationActivity smsVerificationActivity = (SmsVerificationActivity) target;
                ViewInstrumentation.onClick(v);
                // Acts like the system back key on this activity.
                smsVerificationActivity.onBackPressed();
            } else if (i == 8) {
                ChildRoomActivity childRoomActivity = (ChildRoomActivity) target;
                ViewInstrumentation.onClick(v);
                childRoomActivity.onBackPressed();
            } else if (i == 9) {
                LogoutChildRoomActivity logoutChildRoomActivity = (LogoutChildRoomActivity) target;
                ViewInstrumentation.onClick(v);
                // Opens the forgot-PIN URL from the cached initial data in whatever app handles
                // VIEW for it; each link in that getter chain must be non-null, and with no
                // handling app startActivity throws ActivityNotFoundException.
                logoutChildRoomActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(DataCacheManager.getInstance().getInitialData().getInitialResponse().getInitValues().getParentalControlForgotPinCodeUrl())));
                ArrayList pathSegments = new ArrayList();
                pathSegments.add("child_room");
                // The logged label is the forgot-code text view's current text, under the single
                // path segment child_room.
                AnalyticsEvent event = BannerType.BUTTON.create(new NavigationPath(pathSegments, null), logoutChildRoomActivity.txtForgotParentCode.getText().toString(), "");
                AnalyticsManager.getInstance().trackEvent(event);
            } else if (i == 10) {
                LiveTvChannelsAdapter.ViewHolder viewHolder = (LiveTvChannelsAdapter.ViewHolder) target;
                ViewInstrumentation.onClick(v);
                // The holder's binding adapter is cast back to LiveTvChannelsAdapter, and the
                // clicked channel is looked up in its current list at the holder's adapter
                // position, which is also passed on to the listener.
                LiveTvChannelsAdapter outerAdapter = (LiveTvChannelsAdapter) viewHolder.getBindingAdapter();
                LiveTvChannelsAdapter.ChannelActionListener channelActionListener = outerAdapter.listener;
                // With no listener set, the tap is ignored.
                if (channelActionListener != null) {
                    channelActionListener.onChannelClick((LiveChannelsObject) outerAdapter.getCurrentList().get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
                }
            } else if (i == 11) {
                ListFragment listFragment = (ListFragment) target;
                ViewInstrumentation.onClick(v);
                // The cancel button's text is logged as the label, then ENABLE_EDITABLE_LIST is
                // handed to TextHelper's addListener; kind 12 does the same with the edit button
                // and DISABLE_EDITABLE_LIST.
                AnalyticsTracker.trackButtonClick(listFragment.getContext(), null, listFragment.imageButtonCancel.getText().toString(), null);
                TextHelper.getInstance().addListener(ListAction.ENABLE_EDITABLE_LIST);
            } else if (i == 12) {
                DownloadsListActivity downloadsListActivity = (DownloadsListActivity) target;
                ViewInstrumentation.onClick(v);
                AnalyticsTracker.trackButtonClick(downloadsListActivity, null, downloadsListActivity.imageButtonEdit.getText().toString(), null);
                TextHelper.getInstance().addListener(ListAction.DISABLE_EDITABLE_LIST);
            } else if (i == 13) {
                SearchFragment searchFragment = (SearchFragment) target;
                ViewInstrumentation.onClick(v);
                // Search is closed before the tap is logged under the search path with the view's
                // content description.
                searchFragment.closeSearch();
                ArrayList pathSegments = new ArrayList();
                pathSegments.add("search");
                AnalyticsEvent event = BannerType.BUTTON.create(new NavigationPath(pathSegments, null), v.getContentDescription(), null);
                AnalyticsManager.getInstance().trackEvent(event);
            } else if (i == 14) {
                BlackOutSelectorView.handleBlackOutClick((BlackOutSelectorView) target, v);
            } else if (i == 15) {
                TeamLineUpsFragment.LineUp2Holder viewHolder = (TeamLineUpsFragment.LineUp2Holder) target;
                ViewInstrumentation.onClick(v);
                // Each name view is flipped on its own, so one tap inverts the selected state of
                // both home and away names, and a null view is skipped.
                TextView homeName = viewHolder.homePlayerName;
                if (homeName != null) {
                    homeName.setSelected(!homeName.isSelected());
                }
                TextView awayName = viewHolder.awayPlayerName;
                if (awayName != null) {
                    awayName.setSelected(!awayName.isSelected());
                }
            } else if (i == 16) {
                CastPlayerView castPlayerView = (CastPlayerView) target;
                ViewInstrumentation.onClick(v);
                // castSessionActive is the cast session's flag: stop while one runs, else start.
                if (GlobalState.getInstance().castSessionActive) {
                    castPlayerView.stopCasting();
                } else {
                    castPlayerView.startCasting();
                }
            } else if (i == 17) {
                SmartBingeView smartBingeView = (SmartBingeView) target;
                ViewInstrumentation.onClick(v);
                smartBingeView.onSmartBingeButtonClick(v);
            } else if (i == 18) {
                EnterPasswordFragment enterPasswordFragment = (EnterPasswordFragment) target;
                ViewInstrumentation.onClick(v);
                // Going through the OnBackPressedDispatcher lets registered back callbacks run
                // before the default back action.
                enterPasswordFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
            } else if (i == 19) {
                ProfilesFragment profilesFragment = (ProfilesFragment) target;
                ViewInstrumentation.onClick(v);
                // Puts the profiles screen into edit mode: profile management fades out and moves
                // to -100 while cancel fades in and slides to 0, and the adapter is switched to
                // edit mode last.
                AnalyticsTracker.fadeOut(profilesFragment.binding.profileManagement, 0, 0, false, null, 15);
                AnalyticsTracker.animateTranslationY(profilesFragment.binding.profileManagement, -100.0f);
                View view = profilesFragment.binding.cancel;
                Context context = profilesFragment.requireContext();
                // Cancel is placed 100 dp lower, converted to pixels for this context, so the
                // animation to 0 moves it up into place.
                view.setTranslationY(DimenUtils.dpToPx(context, 100));
                AnalyticsTracker.animateTranslationY(profilesFragment.binding.cancel, 0.0f);
                AnalyticsTracker.fadeIn(profilesFragment.binding.cancel, null, 7);
                profilesFragment.adapter.updateEditMode(true);
            } else if (i == 20) {
                AddSecureDeviceActivity addSecureDeviceActivity = (AddSecureDeviceActivity) target;
                ViewInstrumentation.onClick(v);
                // While remainingSeconds is above zero no request is sent and the toast formats
                // that count into the message, for example 30; at zero or below a new code is
                // requested.
                int remainingSeconds = addSecureDeviceActivity.remainingSeconds;
                if (remainingSeconds > 0) {
                    Toast.makeText(addSecureDeviceActivity, addSecureDeviceActivity.getString(R.string.message_resend_code, new Object[]{Integer.valueOf(remainingSeconds)}), Toast.LENGTH_SHORT).show();
                } else {
                    ProgressDialog progressDialog = AppUtils.showProgressDialog(addSecureDeviceActivity, addSecureDeviceActivity.getResources().getString(R.string.info_processing));
                    CompositeDisposable compositeDisposable = addSecureDeviceActivity.disposables;
                    // Results are observed on the Android main thread, so the observer's callbacks
                    // run on the UI thread.
                    Single<DeviceRegistrationResponse> request = ApiClient.getService().sendOtpForDeviceRegistration().observeOn(AndroidSchedulers.mainThread());
                    RegistrationObserver registrationObserver = new RegistrationObserver(addSecureDeviceActivity, addSecureDeviceActivity, progressDialog);
                    // The observer is subscribed and then added to the activity's
                    // CompositeDisposable, so disposing that composite cancels a request still in
                    // flight.
                    request.subscribe(registrationObserver);
                    compositeDisposable.add(registrationObserver);
                }
            } else if (i == 21) {
                DevicesFragment devicesFragment = (DevicesFragment) target;
                ViewInstrumentation.onClick(v);
                devicesFragment.requireActivity().onBackPressed();
            } else if (i == 22) {
                SecureDeviceFragment secureDeviceFragment = (SecureDeviceFragment) target;
                ViewInstrumentation.onClick(v);
                // With no device loaded nothing happens; otherwise a confirmation naming the
                // device is shown, where confirm runs DeviceDeleteListener kind 4 on this fragment
                // and cancel uses DialogListeners.CANCEL.
                if (secureDeviceFragment.device != null) {
                    AppUtils.buildConfirmDialog(secureDeviceFragment.requireContext(), secureDeviceFragment.requireContext().getString(R.string.msg_logout_unsecure_device, new Object[]{secureDeviceFragment.buildDeviceName(secureDeviceFragment.device)}), new DeviceDeleteListener(secureDeviceFragment, 4), DialogListeners.CANCEL).show();
                }
            } else if (i == 23) {
                LiveSportsFragment liveSportsFragment = (LiveSportsFragment) target;
                ViewInstrumentation.onClick(v);
                // finish returns at once and the activity is destroyed later, so refreshTabs and
                // tracking still run; getActivity must be non-null here.
                liveSportsFragment.getActivity().finish();
                liveSportsFragment.refreshTabs();
                NavigationPath.NavigationPathBuilder navigationPathBuilder = new NavigationPath.NavigationPathBuilder();
                // configureTracking fills the builder's path before it is built into the event.
                liveSportsFragment.configureTracking(navigationPathBuilder);
                AnalyticsEvent event = BannerType.BUTTON.create(navigationPathBuilder.build(), v.getContentDescription(), null);
                AnalyticsManager.getInstance().trackEvent(event);
            } else if (i == 26) {
                PlayerControlsView playerControlsView = (PlayerControlsView) target;
                ViewInstrumentation.onClick(v);
                playerControlsView.hideOptions();
            } else if (i == 25) {
                Dialog dialog = (Dialog) target;
                Gson gson = AppUtils.gson;
                ViewInstrumentation.onClick(v);
                // The chatOpen flag is cleared before redirectIfNeeded runs, so the redirect check
                // sees chat as closed.
                dialog.dismiss();
                GlobalState.getInstance().chatOpen = false;
                GlobalState.getInstance().redirectIfNeeded();
            }
        } else {
            LicenceErrorDialog licenceErrorDialog = (LicenceErrorDialog) target;
            ViewInstrumentation.onClick(v);
            // When offline, only a no-connection message is shown, and the dialog stays open with
            // handled left unchanged.
            if (!ConnectivityMonitor3.Companion.getInstance(licenceErrorDialog.context).isOnline()) {
                AppUtils.showMessageOnUiThread(licenceErrorDialog.context, licenceErrorDialog.context.getString(R.string.no_connection));
                return;
            }
            // handled is set before the request is posted and the dialog is dismissed.
            licenceErrorDialog.handled = true;
            OfflineDownloadManager sharedInstance = OfflineDownloadManager.getSharedInstance();
            Context context = licenceErrorDialog.context;
            DownloadItem downloadItem = licenceErrorDialog.content;
            ContentDetails contentDetails = null;
            try {
                contentDetails = (ContentDetails) downloadItem;
            } catch (Exception e) {
            }
            // Requests a ticket for the content's version asset id, sent as a one-item list;
            // TicketCallback gets the dialog and the shared download manager to act on the reply.
            ContentRequests.postAssetIds(context, Collections.singletonList(contentDetails.getVersionAsset().getAssetId()), new TicketCallback(licenceErrorDialog, sharedInstance));
            // The dialog closes right away without waiting for the ticket callback.
            licenceErrorDialog.dismissAllowingStateLoss();
        }
    }
}
