/*
 * Gates playback on a secure-device check. If the response says the device is neither verified nor
 * in a grace period, the failure is reported, the secure-device dialog is arranged and playback is
 * closed. In every other case, including a null response or an error, media preparation goes
 * ahead.
 */
package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.UserDeviceCommonResponse;
import com.cyneria.luigiPlayer.player.PlayerActivity;
import com.cyneria.tod.mobil.R;
import kotlin.jvm.internal.Intrinsics;

public final class SecureDeviceCallback extends ApiResponseObserver<UserDeviceCommonResponse> {
    public final ProductPlaybackController playbackController;

    public SecureDeviceCallback(ProductPlaybackController productPlaybackController, Context context) {
        super(context);
        playbackController = productPlaybackController;
    }

    @Override
    public void onResult(UserDeviceCommonResponse userDeviceCommonResponse, ErrorModel errorModel) {
        super.onResult(userDeviceCommonResponse, errorModel);
        if (userDeviceCommonResponse != null && !userDeviceCommonResponse.getIsVerified() && !userDeviceCommonResponse.getIsUserInGracePeriod()) {
            VideoAnalyticsReporter.getInstance().reportPlaybackFailure(playbackController.getHostActivity().getResources().getString(R.string.msg_secure_device));
            // Inside a PlayerActivity, the dialog action is stored as the activity's
            // onDestroyCallback; any other host shows the dialog at once.
            if (PlayerActivity.class.isAssignableFrom(playbackController.getHostActivity().getClass())) {
                PlayerActivity hostActivity = ((PlayerActivity) playbackController.getHostActivity());
                SecureDeviceDismissAction job = SecureDeviceDismissAction.instance;
                Intrinsics.checkNotNullParameter(job, "job");
                hostActivity.onDestroyCallback = job;
            } else {
                AppUtils.showSecureDeviceDialog(false, null);
            }
            // Returning here keeps prepareMedia from running for a device that failed the check.
            playbackController.close();
            return;
        }
        playbackController.getPlayerView().prepareMedia();
    }

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
        super.onError(th);
        playbackController.getPlayerView().prepareMedia();
    }
}
