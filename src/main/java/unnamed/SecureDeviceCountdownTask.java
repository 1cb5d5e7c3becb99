/*
 * Drives a one-second countdown on AddSecureDeviceActivity. Each run lowers remainingSeconds and
 * refreshes countdownText. It then either posts itself on the activity's handler again after 1000
 * ms or, at zero, stops and disables the action button and the verification code field.
 */
package unnamed;

import com.cyneria.iq.mobil.provider.view.secureDevice.AddSecureDeviceActivity;

public final class SecureDeviceCountdownTask implements Runnable {
    public final AddSecureDeviceActivity activity;

    @Override
    public final void run() {
        this.activity.remainingSeconds--;
        this.activity.countdownText.setText(this.activity.formatRemainingTime());
        // For example, a run that starts at 1 brings the count to 0, so no further post is made.
        if (this.activity.remainingSeconds == 0) {
            this.activity.handler.removeCallbacks(this);
            this.activity.actionButton.setAlpha(0.5F);
            this.activity.actionButton.setFocusable(false);
            this.activity.actionButton.setClickable(false);
            this.activity.verificationCodeField.setFocusable(false);
        } else {
            this.activity.handler.postDelayed((Runnable) this, 1000L);
        }

    }

    public SecureDeviceCountdownTask(AddSecureDeviceActivity activity) {
        super();
        this.activity = activity;
    }
}
