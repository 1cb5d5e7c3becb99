/*
 * Sets or removes a view's tooltip: from API 26 the platform tooltip is used, while older versions
 * rely on LongPressTooltip.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipCompat {

    public static void setTooltip(View v, final CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Impl.setTooltipText(v, tooltipText);
        } else {
            // Any pending tooltip for this view is dropped first, whether the new text is empty or
            // not.
            LongPressTooltip pendingTooltip = LongPressTooltip.sPendingTooltip;
            if (pendingTooltip != null && pendingTooltip.anchorView == v) {
                LongPressTooltip.setPendingTooltip(null);
            }
            // Null or empty text removes the tooltip: a tooltip shown for this view is hidden, and
            // the long-click and hover listeners are cleared.
            if (TextUtils.isEmpty(tooltipText)) {
                LongPressTooltip shownTooltip = LongPressTooltip.sShownTooltip;
                if (shownTooltip != null && shownTooltip.anchorView == v) {
                    shownTooltip.hide();
                }
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
                v.setOnHoverListener(null);
                return;
            }
            new LongPressTooltip(v, tooltipText);
        }
    }

    public static final class Api26Impl {
        public static void setTooltipText(View v, CharSequence text) {
            v.setTooltipText(text);
        }
    }
}
