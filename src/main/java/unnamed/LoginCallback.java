/*
 * Completes a loading step for the host. Success dismisses the progress dialog and publishes a new
 * Assertions event on the RxBus. Error reports the message to analytics, dismisses the dialog and
 * shows the message in an error dialog.
 */
package unnamed;

public final class LoginCallback implements AsyncLoader.ChannelResultCallback {
    public final LiveBlackoutHelper host;

    public LoginCallback(LiveBlackoutHelper host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object result) {
        AppUtils
                .dismissProgressDialog(host.progressDialog);
        RxBus eventCenter = RxBus.getInstance();
        Assertions event = new Assertions();
        eventCenter.publish(event);
    }

    @Override
    public final void onError(String message) {
        VideoAnalyticsReporter.getInstance().reportPlaybackFailure(message);

        AppUtils
                .dismissProgressDialog(host.progressDialog);
        AppUtils
                .buildErrorDialog(host.context, message)
                .show();
    }
}
