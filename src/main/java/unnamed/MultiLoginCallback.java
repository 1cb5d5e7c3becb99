/*
 * Handles the reply to a multi-login check during live TV playback. A successful result only logs.
 * A detected second session or a request error stops the player and shows an error. When the reply
 * asks for logout, the error dialog gets an action that returns the app to the splash screen.
 */
package unnamed;

import com.cyneria.iq.models.MultiSessionDataObject;
import com.cyneria.luigiPlayer.player.PlayerView;

public final class MultiLoginCallback implements ResponseCallback2 {

    public final LiveTvPlaybackController host;
    public final PlayerView playerView;

    @Override
    public final void onSuccess(Object responseObject) {
        // A reply of any other type, or null, is ignored, and playback keeps running.
        MultiSessionDataObject object = null;
        if (responseObject instanceof MultiSessionDataObject) {
            object = (MultiSessionDataObject) responseObject;
        }

        if (object == null) {
            return;
        }

        if (object.getResult()) {
            System.out.println("MultiLogin onSuccess");
        } else {
            System.out.println("MultiLogin detected");

            if (object.getLogoutAction()) {
                AppUtils.requestLoginData(host.getContext());
                host.showError("PM-100", object.getMessage(),
                    new LogoutRedirectAction(host)
                );
            } else {
                host.showError("MP-101", object.getMessage(), null);
            }

            // Playback stops for both detected cases, after the error is shown.
            playerView.stopPlayback(false);
        }
    }

    @Override
    public final void onError(String strError) {
        String message = "MultiLogin onError: " + strError;
        System.out.println(message);
        this.playerView.stopPlayback(false);
        this.host.showError("MP-102", strError, null);
    }

    public MultiLoginCallback(LiveTvPlaybackController host, PlayerView
        playerView) {
        super();
        this.host = host;
        this.playerView = playerView;
    }

}
