/*
 * Routes a click to one of several screen actions chosen by listenerId, so one
 * View.OnClickListener class serves many views. Each branch casts target and data to the types it
 * expects, reports the click to ViewInstrumentation in every branch except the download one, and
 * then calls back into the owning fragment, adapter or view. Ids 0, 1, 2, 4, 5 and 6 have their
 * own branches, and every other id runs the PIN-code branch. Any Throwable raised inside,
 * including checked ones such as ParseException from date parsing, is rethrown unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.profiling.AddUserProfilePinCodeRequest;
import com.cyneria.iq.models.profiling.UserProfileItem;
import com.cyneria.iq.models.richPlayer.ClippedTime;
import com.cyneria.iq.models.richPlayer.MatchEvent;
import com.cyneria.iq.models.richPlayer.Player;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.tod.mobil.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and so fixes the runtime types target and data must have; a
     * mismatch fails there with ClassCastException.
     */
    public final int listenerId;
    /**
     * The object the branch acts on, which is an adapter, fragment or view depending on
     * listenerId.
     */
    public final Object target;
    /**
     * Per-click argument for the branch, such as a product, category, download id, event, profile
     * or profile id; the PIN branch accepts a null profile id.
     */
    public final Object data;

    public ActionClickListener(Object target, Object data, int listenerId) {
        this.listenerId = listenerId;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (listenerId) {
                case 0:
                    // Download clicks are handed whole to the adapter together with the clicked
                    // view, and this branch makes no instrumentation call.
                    EpisodeListAdapter.onDownloadClicked((EpisodeListAdapter) target, (Products) data, view);
                    return;
                case 1: {
                    MainScreenFragment fragment = (MainScreenFragment) target;
                    MenuCategoriesModel category = (MenuCategoriesModel) data;
                    ViewInstrumentation.onClick(view);
                    fragment.openMenuItem(category);
                    return;
                }
                case 2: {
                    ProductDetailFragment2 fragment = (ProductDetailFragment2) target;
                    String downloadId = (String) data;
                    ViewInstrumentation.onClick(view);
                    // Builds a dialog titled with the product's original title that offers two
                    // operations on the download whose id came in data.
                    AlertDialog.Builder builder = AppUtils.buildTitledDialog(fragment.getActivity(),
                            fragment.product.getTitleOriginal(),
                            fragment.getResources().getString(R.string.label_select_operation));
                    // The positive button stops the download with that id, and the negative button
                    // hands removal to a PositiveClickListener bound to the fragment.
                    builder.setPositiveButton(fragment.getResources().getString(R.string.label_stop_download),
                            new StopDownloadListener(downloadId, 1));
                    builder.setNegativeButton(fragment.getResources().getString(R.string.label_remove_download),
                            new PositiveClickListener(fragment, 1));
                    builder.show();
                    return;
                }
                case 4: {
                    QualitySelectorView selector = (QualitySelectorView) target;
                    Context context = (Context) data;
                    ViewInstrumentation.onClick(view);
                    // Passing false goes with the low-quality label that is logged to analytics
                    // next.
                    selector.selectQuality(false);
                    AnalyticsTracker.trackPlayerFloatingClick(context, "Video Kalitesi",
                            context.getString(R.string.luigi_option_video_low));
                    return;
                }
                case 5: {
                    MatchActionsFragment eventsAdapter = (MatchActionsFragment) target;
                    MatchEvent event = (MatchEvent) data;
                    ViewInstrumentation.onClick(view);
                    PlayerView playerView = eventsAdapter.playerView;
                    // Stays null when no seek target can be worked out, and then no callback is
                    // made.
                    Long position;
                    // Live playback seeks to the event's wall-clock time, recorded playback to its offset
                    // from the recording start minus the clipped parts before it.
                    if (playerView != null && playerView.isLive()) {
                        if ((event != null ? event.getEventDate() : null) == null && event != null) {
                            event.getEventDate();
                        }
                        // In the live branch the event date is read in the formatter's default
                        // time zone with a Turkish locale, and three hours are added before its
                        // epoch milliseconds become the position.
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("tr", "TR"));
                        String eventDate = event.getEventDate();
                        Date date = format.parse(eventDate);
                        if (date != null) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            calendar.add(Calendar.HOUR_OF_DAY, 3);
                            position = calendar.getTime().getTime();
                        } else {
                            position = null;
                        }
                    } else {
                        // In the recorded branch a position is produced only for a
                        // ProductPlaybackController adapter with a known clip start date and an
                        // event that has a date; anything else leaves it null.
                        PlayerView currentPlayerView = eventsAdapter.playerView;
                        ErrorNavigator playerAdapter;
                        if (currentPlayerView != null) {
                            playerAdapter = currentPlayerView.getAdapter();
                        } else {
                            playerAdapter = null;
                        }
                        ProductPlaybackController vodAdapter;
                        if (playerAdapter instanceof ProductPlaybackController) {
                            vodAdapter = (ProductPlaybackController) playerAdapter;
                        } else {
                            vodAdapter = null;
                        }
                        if (vodAdapter != null && vodAdapter.clipStartDate != null && event != null
                                && event.getEventDate() != null) {
                            // Here the event date is read as GMT, so it is compared with the clip
                            // start and the clipped times as absolute instants.
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                            format.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date date = format.parse(event.getEventDate());
                            if (date != null) {
                                long clippedDuration = 0L;
                                // Sums the durations of clipped spans dated strictly before the
                                // event, since the position leaves them out. For example, an event
                                // 600,000 ms after clip start with earlier clips of 30,000 and
                                // 45,000 gives position 525,000.
                                for (ClippedTime clippedTime : (ArrayList<ClippedTime>) vodAdapter.clippedTimes) {
                                    if (clippedTime.getDate().before(date)) {
                                        clippedDuration += clippedTime.getDuration();
                                    }
                                }
                                long eventTime = date.getTime();
                                Date startDate = vodAdapter.clipStartDate;
                                position = eventTime - startDate.getTime() - clippedDuration;
                            } else {
                                position = null;
                            }
                        } else {
                            position = null;
                        }
                    }
                    if (position != null) {
                        Function5 listener = eventsAdapter.actionCallback;
                        if (listener != null) {
                            // The seek target is moved earlier by loadTimeoutMs; with a value of
                            // 5,000 the position 525,000 becomes 520,000.
                            Long seekPosition = position - eventsAdapter.loadTimeoutMs;
                            Player firstPlayer;
                            String firstPlayerName;
                            // Each player name is null when the event or that player is missing.
                            if (event != null && (firstPlayer = event.getFirstPlayer()) != null) {
                                firstPlayerName = firstPlayer.getName();
                            } else {
                                firstPlayerName = null;
                            }
                            String firstPlayerInfo = MatchActionsFragment.getEventLabel(eventsAdapter, event, true);
                            String secondPlayerName = null;
                            if (event != null) {
                                Player secondPlayer = event.getSecondPlayer();
                                if (secondPlayer != null) {
                                    secondPlayerName = secondPlayer.getName();
                                }
                            }
                            // Callback arguments in order: seek position, first player name, label
                            // built with true, second player name, label built with false.
                            listener.invoke(seekPosition, firstPlayerName, firstPlayerInfo, secondPlayerName,
                                    MatchActionsFragment.getEventLabel(eventsAdapter, event, false));
                        }
                    }
                    return;
                }
                case 6: {
                    ProfileListAdapter profileAdapter = (ProfileListAdapter) target;
                    UserProfileItem profile = (UserProfileItem) data;
                    ViewInstrumentation.onClick(view);
                    // Clicks are ignored while a profile request is pending.
                    if (!profileAdapter.isRequestPending) {
                        // A null or empty PIN opens the profile editor directly with an edit
                        // action, while any other PIN routes to EnterPasswordFragment with the
                        // profile and the SHOW_DETAILS operation.
                        String pinCode = profile.getPinCode();
                        if (pinCode == null || pinCode.length() == 0) {
                            // With no navigator set, the click does nothing.
                            Function3 navigator = profileAdapter.onProfileNavigate;
                            if (navigator != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ACTION_TYPE",
                                        new ProfileEditFragment.ProfileAction.EditProfileAction(profile));
                                navigator.invoke(ProfileEditFragment.class, bundle, null);
                            }
                        } else {
                            Function3 navigator = profileAdapter.onProfileNavigate;
                            if (navigator != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("PROFILE_ITEM", profile);
                                bundle.putSerializable("OPERATION", EnterPasswordFragment.ProfileOperation.SHOW_DETAILS);
                                navigator.invoke(EnterPasswordFragment.class, bundle, null);
                            }
                        }
                    }
                    return;
                }
                default: {
                    // Every id without its own case lands here, so target must be a
                    // ProfilePinCodeFragment and data a profile id string or null.
                    ProfilePinCodeFragment fragment = (ProfilePinCodeFragment) target;
                    String profileId = (String) data;
                    ViewInstrumentation.onClick(view);
                    CharSequence pinText = fragment.viewBinding.pinInput.getText();
                    // Both fields must be non-empty and the first must fill all its cells, for
                    // example 4 characters when getItemCount() returns 4; the confirmation's
                    // length and its equality with the PIN are not checked here, and both are sent
                    // as entered.
                    if (pinText != null && pinText.length() != 0) {
                        CharSequence confirmText = fragment.viewBinding.pinConfirmInput.getText();
                        if (confirmText != null && confirmText.length() != 0) {
                            boolean complete = false;
                            CharSequence enteredPin = fragment.viewBinding.pinInput.getText();
                            if (enteredPin != null) {
                                int length = enteredPin.length();
                                if (length == fragment.viewBinding.pinInput.getItemCount()) {
                                    complete = true;
                                }
                            }
                            if (complete) {
                                // The same progress dialog goes to onPinCodeResult on success and
                                // on error, together with true or false.
                                ProgressDialog dialog = AppUtils.showProgressDialog(fragment.requireContext(),
                                        fragment.getResources().getString(R.string.info_processing));
                                DisposableViewModel viewModel =
                                        (DisposableViewModel) fragment.viewModelLazy.getValue();
                                // A null profile id is sent as an empty string.
                                String requestProfileId = "";
                                if (profileId != null) {
                                    requestProfileId = profileId;
                                }
                                String pin = String.valueOf(fragment.viewBinding.pinInput.getText());
                                String pinConfirm = String.valueOf(fragment.viewBinding.pinConfirmInput.getText());
                                Function0<Unit> onSuccess = () -> fragment.onPinCodeResult(dialog, true);
                                Function0<Unit> onError = () -> fragment.onPinCodeResult(dialog, false);
                                CompositeDisposable disposables = viewModel.disposables;
                                // Results are observed on the Android main thread before they
                                // reach the observer.
                                Single<BaseResponse> request = ApiClient.getService()
                                        .addUserProfilePinCode(
                                                new AddUserProfilePinCodeRequest(pin, pinConfirm, requestProfileId))
                                        .observeOn(AndroidSchedulers.mainThread());
                                ProfileDeleteObserver observer = new ProfileDeleteObserver(fragment.requireContext(), onSuccess, onError);
                                request.subscribe(observer);
                                // The observer is kept in the view model's disposables, tying
                                // the request to them.
                                disposables.add(observer);
                            }
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as ParseException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable
        // propagates as it is; the method never returns, and its RuntimeException type only lets
        // callers write throw before the call.
        throw (T) thrown;
    }
}
