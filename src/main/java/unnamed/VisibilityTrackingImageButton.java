/*
 * An ImageButton that applies every visibility change but remembers only the ones marked as coming
 * from the user. Public setVisibility calls count as user changes. Internal callers can pass false
 * to change visibility without touching the remembered value.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class VisibilityTrackingImageButton extends ImageButton {
    /**
     * Starts at 0, which is View.VISIBLE, until a user change is recorded.
     */
    private int userSetVisibility;

    public final void setVisibilityInternal(int visibility, boolean fromUser) {
        super.setVisibility(visibility);
        if (fromUser) {
            this.userSetVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return this.userSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }

    protected VisibilityTrackingImageButton() {
        super(null);
    }
}
