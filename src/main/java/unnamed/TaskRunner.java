/*
 * Runnable that picks its action from an integer kind. Kind 14 shows a download-not-completed
 * message through a product detail fragment, kind 15 initializes with a GlobalState target, and
 * any other kind does nothing.
 */
package unnamed;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.tod.mobil.R;

import java.util.Objects;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 14:
                ProductDetailFragment2 fragment = (ProductDetailFragment2) this.target;
                int page = ProductDetailFragment2.TYPE_DESCRIPTION_COLLAPSED;
                AppUtils.showInfoMessage(fragment.getResources().getString(R.string.info_download_not_completed_yet), fragment.requireContext());
                return;
            case 15:
                GlobalState globalState = (GlobalState) this.target;
                // A null target fails here with NullPointerException before initialization starts.
                Objects.requireNonNull(globalState);
                ObsalioInitializer.initialize(globalState);
                return;
        }
    }

    /**
     * Arguments come target first and kind second, the reverse of the field order.
     */
    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
