package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Carries a list fragment (the lifecycle owner of its observers) and the view that takes their
 * data and status.
 */
public final class NotifyCallbackHolder {
    public final Fragment fragment;
    public final DataView listener;

    public NotifyCallbackHolder(Fragment fragment, DataView listener) {
        this.fragment = fragment;
        this.listener = listener;
    }
}
