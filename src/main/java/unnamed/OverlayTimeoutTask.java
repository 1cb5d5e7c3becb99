package unnamed;

import java.util.TimerTask;

/**
 * Ends a watermark overlay once its duration has passed: the view's image is cleared on the UI
 * thread.
 */
public final class OverlayTimeoutTask extends TimerTask {
    public final WatermarkView view;

    public OverlayTimeoutTask(WatermarkView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.post(() -> view.setImageDrawable(null));
    }
}
