/*
 * One click listener that performs one of several unrelated actions chosen by kind, casting first
 * and second to the types that action needs. Each case reports the click to ViewInstrumentation
 * before acting. The actions are a download options dialog, trailer playback, opening a menu
 * category, submitting an SMS password reset, switching the playing content version, picking high
 * video quality and opening a profile PIN screen. Any other kind requests a device registration
 * OTP.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.ForgotPasswordWithSmsValidationActivity;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.DeviceRegistrationResponse;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.Trailer;
import com.cyneria.iq.models.VersionAsset;
import com.cyneria.iq.models.profiling.UserProfileItem;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.List;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.Single;
import androidx.fragment.app.FragmentTransaction;

public final class ViewClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick: values 0 to 6 have their own cases and any other value takes
     * the default.
     */
    public final int kind;

    /**
     * first and second must have the types the chosen case casts them to, or onClick throws
     * ClassCastException.
     */
    public final Object first;

    public final Object second;

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0:
                final EpisodeListAdapter episodeListAdapter = (EpisodeListAdapter) first;
                final Products products = (Products) second;

                ViewInstrumentation.onClick(view);

                // The dialog is titled with the product's original title, and its two buttons stop
                // or remove this product's download.
                AlertDialog.Builder builder = AppUtils.buildTitledDialog(episodeListAdapter.fragment.getActivity(),
                        episodeListAdapter.productDetail.getTitleOriginal(),
                        episodeListAdapter.fragment.getResources().getString(R.string.label_select_operation));

                builder.setPositiveButton(episodeListAdapter.fragment.getResources().getString(R.string.label_stop_download), new StopDownloadListener(products, 0));
                builder.setNegativeButton(episodeListAdapter.fragment.getResources().getString(R.string.label_remove_download), new RemoveDownloadListener(episodeListAdapter, products));
                builder.show();

                return;

            case 1:

                TrailerViewHolder trailerViewHolder = (TrailerViewHolder) first;
                Trailer trailer = (Trailer) second;
                final int TYPE_TRAILER = TrailerViewHolder.TYPE_TRAILER;

                ViewInstrumentation.onClick(view);

                // Playback is delegated to the holder's onTrailerWatch with the trailer bound to
                // this listener.
                trailerViewHolder.onTrailerWatch.playTrailer(trailer);

                return;

            case 2:
                MainScreenFragment mainScreenFragment = (MainScreenFragment) first;
                MenuCategoriesModel menuCategoriesModel = (MenuCategoriesModel) second;
                final LinearLayout linearLayout = MainScreenFragment.categoryButtonsHolder;

                ViewInstrumentation.onClick(view);

                mainScreenFragment.openMenuItem(menuCategoriesModel);

                return;

            case 3:
                ForgotPasswordWithSmsValidationActivity forgotPasswordWithSmsValidationActivity = (ForgotPasswordWithSmsValidationActivity) first;
                ForgotPasswordWithSmsValidationActivity forgotPasswordWithSmsValidationActivity2 = (ForgotPasswordWithSmsValidationActivity) second;
                final int defaultCode = ForgotPasswordWithSmsValidationActivity.defaultCode;

                ViewInstrumentation.onClick(view);
                // second is used only to hide the soft keyboard; first supplies the fields, intent
                // and resources.
                AppUtils.hideSoftInput(forgotPasswordWithSmsValidationActivity2);

                // The code and password are trimmed but not checked for emptiness before being
                // sent.
                final String otp = forgotPasswordWithSmsValidationActivity.smsCodeField.getText().toString().trim();
                String password = forgotPasswordWithSmsValidationActivity.passwordField.getText().toString().trim();

                forgotPasswordWithSmsValidationActivity.progressDialog = AppUtils.showCancellableProgressDialog(forgotPasswordWithSmsValidationActivity, forgotPasswordWithSmsValidationActivity.getResources().getString(R.string.info_processing), "TAG");

                Gson gson2 = AppUtils.gson;
                ApiEndpoints apiEndpoints = new ApiEndpoints();
                String setPasswordPath = apiEndpoints.setPasswordPath;

                JSONObject jSONObject = new JSONObject();

                try {

                    jSONObject.put("resetKey", otp);
                    jSONObject.put("password", password);
                    // getExtras returns null when the intent has no extras. The resulting
                    // NullPointerException is caught below like a JSON error, and no request is
                    // queued.
                    jSONObject.put("GsmNumber", forgotPasswordWithSmsValidationActivity.getIntent().getExtras().getString("EXTRA_GSM_NUMBER"));

                    // The entered code is also recorded on the activity's reset event.
                    forgotPasswordWithSmsValidationActivity.resetPasswordEvent.setOtpReferanceNumber(otp);

                    // Success goes to ForgotPasswordSmsHandler and failure to
                    // ForgotPasswordErrorListener, both bound to the activity.
                    JsonRequest<BasicResponseModel> jsonRequest = new JsonRequest<>(1, setPasswordPath, jSONObject.toString(), BasicResponseModel.class, new ForgotPasswordSmsHandler(forgotPasswordWithSmsValidationActivity), new ForgotPasswordErrorListener(forgotPasswordWithSmsValidationActivity));

                    VolleyManager.getInstance(forgotPasswordWithSmsValidationActivity).addToRequestQueueWithTag(jsonRequest, "");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;

            case 4:

                AssetSelectorView assetSelectorView = (AssetSelectorView) first;
                Object obj = second;
                final AssetSelectorView.OptionFactory Companion = AssetSelectorView.Companion;

                ViewInstrumentation.onClick(view);

                // The cast throws ClassCastException if second is not a VersionAsset.
                VersionAsset versionAsset = (VersionAsset) obj;
                PlayerView playerView = assetSelectorView.getPlayerView();
                ContentDetails contentDetails = null;

                DownloadItem videoData = playerView != null ? playerView.getVideoData() : null;
                // Only ContentDetails video data can switch versions; otherwise the method skips
                // to hiding the options panel.
                if (videoData instanceof ContentDetails) {
                    contentDetails = (ContentDetails) videoData;
                }

                if (contentDetails != null) {
                    ProductVersionModel productVersionModel = contentDetails.getProductVersionModel();
                    List<VersionAsset> versionAssetList = productVersionModel != null ? productVersionModel.getVersionAssets() : null;

                    // indexOf gives -1 for an asset not in the list, which is non-null, so the
                    // switch still proceeds. Only a missing list gives null and skips the switch.
                    Integer versionAssets = versionAssetList != null ? versionAssetList.indexOf(versionAsset) : null;

                    if (versionAssets != null) {
                        PlayerView playerView3 = assetSelectorView.getPlayerView();
                        Long resumePosition;
                        if (playerView3 != null) {
                            long currentTime = playerView3.getCurrentTime();
                            PlayerView minTimeView = assetSelectorView.getPlayerView();
                            Long minTime = minTimeView != null ? minTimeView.getMinTime() : null;
                            Intrinsics.checkNotNull(minTime);
                            // For example, a current time of 95000 and a min time of 5000 give a
                            // resume position of 90000. checkNotNull throws if the min time is
                            // null.
                            resumePosition = currentTime - minTime;
                        } else {
                            resumePosition = null;
                        }
                        contentDetails.resumePosition = resumePosition;

                        PlayerView playerView4 = assetSelectorView.getPlayerView();
                        if (playerView4 != null) {
                            // Old playback stops first; then the stream data is cleared and the
                            // new assetIndex is stored, all before preparePlayer runs at the end.
                            playerView4.stopPlayback(false);
                        }

                        contentDetails.setStreamInfo(null);
                        contentDetails.setDrmInfo(null);

                        contentDetails.streamUrl = "";
                        contentDetails.assetIndex = versionAssets.intValue();
                        contentDetails.versionChanged = true;

                        PlayerView playerView5 = assetSelectorView.getPlayerView();
                        if (playerView5 != null) {
                            Long position = contentDetails.resumePosition;
                            // Throws if no player view was present when the resume position was
                            // computed, because that position was then set to null.
                            Intrinsics.checkNotNull(position);
                            playerView5.setStartPosition(position);
                        }

                        PlayerView playerView6 = assetSelectorView.getPlayerView();
                        TrackManager trackManager = playerView6 != null ? playerView6.getTrackManager() : null;
                        if (trackManager != null) {
                            // Automatic track selection is not forced when the player prepares
                            // again.
                            trackManager.forceSelection = false;
                        }

                        PlayerView playerView7 = assetSelectorView.getPlayerView();
                        if (playerView7 != null) {
                            playerView7.preparePlayer();
                        }
                    }
                }

                // The options panel is hidden whether or not a switch took place.
                PlayerView playerView8 = assetSelectorView.getPlayerView();
                if (playerView8 != null) {
                    PlayerControlsView controlsView = playerView8.getPlayerControlsView();
                    if (controlsView != null) {
                        controlsView.hideOptions();
                    }
                }

                return;

            case 5:
                QualitySelectorView qualitySelectorView = (QualitySelectorView) first;
                Context context = (Context) second;
                final QualitySelectorView.Companion Companion2 = QualitySelectorView.Companion;

                ViewInstrumentation.onClick(view);

                // The event label is the localized text of the high-quality option.
                qualitySelectorView.selectQuality(true);
                AnalyticsTracker.trackPlayerFloatingClick(context, "Video Kalitesi", context.getString(R.string.luigi_option_video_high));

                return;

            case 6:

                final UserProfileItem userProfileItem = (UserProfileItem) first;
                final EnterPasswordFragment enterPasswordFragment = (EnterPasswordFragment) second;
                final int NoResult = EnterPasswordFragment.NO_RESULT;

                ViewInstrumentation.onClick(view);

                // Nothing happens when the profile or its id is null.
                if (userProfileItem != null) {

                    if (userProfileItem.getUserProfileId() != null) {

                        AppUtils.hideSoftInput(enterPasswordFragment.requireActivity());

                        FragmentManager supportFragmentManager = enterPasswordFragment.requireActivity().getSupportFragmentManager();

                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        Bundle bundle = new Bundle();
                        // ProfilePinCodeFragment receives the profile id under the key "PROFILE_ID".
                        bundle.putString("PROFILE_ID", userProfileItem.getUserProfileId());

                        transaction.replace(R.id.profilingFrame, ProfilePinCodeFragment.class, bundle);
                        // Added to the back stack so that Back removes the PIN screen again.
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }

                break;

            default:
                Context context2 = (Context) first;
                Dialog dialog = (Dialog) second;
                Gson gson = AppUtils.gson;

                ViewInstrumentation.onClick(view);

                // The context, passed twice, is given to the callback together with the original
                // dialog and this progress dialog.
                ProgressDialog progressDialog = AppUtils.showProgressDialog(context2, context2.getString(R.string.info_processing));

                // Results are delivered on the Android main thread.
                Single<DeviceRegistrationResponse> deviceRegistrationResponseObservable = ApiClient.getService().sendOtpForDeviceRegistration().observeOn(AndroidSchedulers.mainThread());

                SecureDeviceRegistrationCallback secureDeviceRegistrationCallback = new SecureDeviceRegistrationCallback(context2, context2, dialog, progressDialog);

                // The callback is subscribed first and then also added to a fresh set of disposables.
                deviceRegistrationResponseObservable.subscribe(secureDeviceRegistrationCallback);

                try {

                    OpenHashSet<Object> disposableSet = new OpenHashSet<>(16);

                    disposableSet.add(secureDeviceRegistrationCallback);

                } catch (Throwable e) {
                    throw e;
                }

        }
    }

    /**
     * Arguments come in (first, second, kind) order, unlike the field order.
     */
    public ViewClickHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
