/*
 * Shows a tooltip popup for an anchor view after a long press, or after the pointer hovers without
 * moving beyond the slop for the long-press timeout. The popup is placed near the pointer and
 * hidden after a timeout, on hover exit, or when the anchor detaches. Two static slots hold the
 * pending tooltip and the shown tooltip: setPendingTooltip cancels the previous delayed show
 * before scheduling a new one, and show hides whichever tooltip is currently shown. Delayed work
 * is posted on the anchor view through the showRunnable and hideRunnable fields. The constructor
 * installs the long-click and hover listeners; the attach-state listener is registered only while
 * a popup is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewConfigurationCompat;

import com.obsalio.R;

public final class LongPressTooltip implements View.OnLongClickListener, View.OnHoverListener,
        View.OnAttachStateChangeListener {
    /**
     * The touch timeout is used as is, while show subtracts the long-press timeout from the two
     * hover timeouts.
     */
    private static final long LONG_CLICK_HIDE_TIMEOUT_MS = 2500;
    private static final long HOVER_HIDE_TIMEOUT_MS = 15000;
    private static final long HOVER_HIDE_TIMEOUT_SHORT_MS = 3000;

    /**
     * These are static, so they are shared by every instance across all anchors.
     */
    public static LongPressTooltip sPendingTooltip;
    public static LongPressTooltip sShownTooltip;

    public final View anchorView;
    public final CharSequence tooltipText;
    public final int touchSlop;

    public final TaskRunnable4 showRunnable = new TaskRunnable4(this, 1);
    public final TaskRunnable4 hideRunnable = new TaskRunnable4(this, 0);

    public TooltipWindow popup;
    /**
     * When true, the next hover move counts as movement regardless of distance, so the first move
     * after creation, a hover exit or a hide schedules the tooltip.
     */
    public boolean needsReset;
    public boolean fromTouch;
    /**
     * Last recorded pointer position in anchor-local pixels; show uses it as the point to place
     * the tooltip against.
     */
    public int hoverX;
    public int hoverY;

    public LongPressTooltip(View anchorView, CharSequence tooltipText) {
        this.anchorView = anchorView;
        this.tooltipText = tooltipText;
        ViewConfiguration configuration = ViewConfiguration.get(anchorView.getContext());
        // From API 28 the scaled hover slop is used; before that, half the touch slop, for example
        // 16 px touch slop gives 8 px.
        this.touchSlop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? ViewConfigurationCompat.getScaledHoverSlop(configuration)
                : configuration.getScaledTouchSlop() / 2;
        needsReset = true;
        anchorView.setOnLongClickListener(this);
        anchorView.setOnHoverListener(this);
    }

    /**
     * Passing null only cancels the pending show. A non-null tooltip has its showRunnable posted
     * after the long-press timeout, replacing any earlier pending one.
     */
    public static void setPendingTooltip(LongPressTooltip tooltip) {
        if (sPendingTooltip != null) {
            sPendingTooltip.anchorView.removeCallbacks(sPendingTooltip.showRunnable);
        }
        sPendingTooltip = tooltip;
        if (sPendingTooltip != null) {
            sPendingTooltip.anchorView.postDelayed(sPendingTooltip.showRunnable,
                    ViewConfiguration.getLongPressTimeout());
        }
    }

    /**
     * The static slots are cleared only when they hold this instance, while this instance's own
     * pending hide is removed on every call.
     */
    public void hide() {
        if (sShownTooltip == this) {
            sShownTooltip = null;
            if (popup != null) {
                popup.dismiss();
                popup = null;
                // Setting this again lets the next hover move schedule the tooltip even if the
                // pointer stays within the slop.
                needsReset = true;
                anchorView.removeOnAttachStateChangeListener(this);
            }
        }
        if (sPendingTooltip == this) {
            setPendingTooltip(null);
        }
        anchorView.removeCallbacks(hideRunnable);
    }

    public void show(boolean fromTouch) {
        // A detached anchor returns here before the pending slot is cleared, so nothing changes.
        if (!ViewCompat.isAttachedToWindow(anchorView)) {
            return;
        }
        // Clear the pending tooltip to not show it anymore.
        setPendingTooltip(null);
        // Hide the currently shown tooltip, if any.
        if (sShownTooltip != null) {
            sShownTooltip.hide();
        }

        sShownTooltip = this;
        this.fromTouch = fromTouch;
        popup = new TooltipWindow(anchorView.getContext());
        int anchorX = hoverX;
        int anchorY = hoverY;
        if (popup.contentView.getParent() != null) {
            popup.dismiss();
        }
        popup.messageView.setText(tooltipText);
        WindowManager.LayoutParams params = popup.layoutParams;
        // The anchor's application window token attaches the popup to that window.
        params.token = anchorView.getApplicationWindowToken();
        int preciseAnchorThreshold = popup.context.getResources()
                .getDimensionPixelOffset(R.dimen.tooltip_precise_anchor_threshold);
        // On a narrow anchor the tooltip is centred on the view rather than on the pointer. For
        // example, with a threshold of 96 px and a width of 40 px, anchorX becomes 20.
        if (anchorView.getWidth() < preciseAnchorThreshold) {
            anchorX = anchorView.getWidth() / 2;
        }
        int offsetBelow;
        int offsetAbove;
        // On a tall anchor the tooltip sits an extra offset from the pointer, e.g. hoverY 100 and
        // offset 24 give 124 below and 76 above. On a short anchor it sits against the view's
        // bottom or top edge.
        if (anchorView.getHeight() >= preciseAnchorThreshold) {
            int extraOffset = popup.context.getResources()
                    .getDimensionPixelOffset(R.dimen.tooltip_precise_anchor_extra_offset);
            offsetBelow = anchorY + extraOffset;
            offsetAbove = anchorY - extraOffset;
        } else {
            offsetBelow = anchorView.getHeight();
            offsetAbove = 0;
        }
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        int tooltipOffset = popup.context.getResources().getDimensionPixelOffset(
                this.fromTouch ? R.dimen.tooltip_y_offset_touch : R.dimen.tooltip_y_offset_non_touch);
        View appView = anchorView.getRootView();
        ViewGroup.LayoutParams rootParams = appView.getLayoutParams();
        // When the root is not a TYPE_APPLICATION window, ContextWrappers are unwrapped until an
        // Activity is found and its decor view is used. If none is found, the root view stays in
        // use.
        if (!(rootParams instanceof WindowManager.LayoutParams)
                || ((WindowManager.LayoutParams) rootParams).type != WindowManager.LayoutParams.TYPE_APPLICATION) {
            // Use the activity's decor view when the root view is not an application window.
            for (Context context = anchorView.getContext(); context instanceof ContextWrapper;
                    context = ((ContextWrapper) context).getBaseContext()) {
                if (context instanceof Activity) {
                    appView = ((Activity) context).getWindow().getDecorView();
                    break;
                }
            }
        }
        if (appView != null) {
            appView.getWindowVisibleDisplayFrame(popup.displayFrame);
            Rect displayFrame = popup.displayFrame;
            if (displayFrame.left < 0 && displayFrame.top < 0) {
                // No visible frame reported; fall back to the screen below the status bar.
                Resources resources = popup.context.getResources();
                int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = statusBarId != 0 ? resources.getDimensionPixelSize(statusBarId) : 0;
                DisplayMetrics metrics = resources.getDisplayMetrics();
                popup.displayFrame.set(0, statusBarHeight, metrics.widthPixels, metrics.heightPixels);
            }
            appView.getLocationOnScreen(popup.rootLocation);
            anchorView.getLocationOnScreen(popup.anchorLocation);
            int[] anchorLocation = popup.anchorLocation;
            int[] rootLocation = popup.rootLocation;
            // The anchor position becomes relative to appView, the frame that params.x and
            // params.y are measured in.
            anchorLocation[0] -= rootLocation[0];
            anchorLocation[1] -= rootLocation[1];
            // With CENTER_HORIZONTAL gravity, x is an offset from the window centre. Example:
            // anchor at 100, anchorX 20, width 1080 gives -420, placing the tooltip centre at 120.
            params.x = anchorLocation[0] + anchorX - appView.getWidth() / 2;
            // Measuring unconstrained gives the tooltip's natural height, which is needed before
            // choosing above or below.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            popup.contentView.measure(spec, spec);
            int tooltipHeight = popup.contentView.getMeasuredHeight();
            int yAbove = anchorLocation[1] + offsetAbove - tooltipOffset - tooltipHeight;
            int yBelow = anchorLocation[1] + offsetBelow + tooltipOffset;
            // A touch tooltip goes above whenever yAbove is not negative. A hover tooltip goes
            // below unless it would overflow the visible frame; e.g. yBelow 1800, height 120 and
            // frame height 1900 give 1920, so it goes above.
            if (this.fromTouch) {
                if (yAbove >= 0) {
                    params.y = yAbove;
                } else {
                    params.y = yBelow;
                }
            } else if (tooltipHeight + yBelow <= popup.displayFrame.height()) {
                params.y = yBelow;
            } else {
                params.y = yAbove;
            }
        }
        ((WindowManager) popup.context.getSystemService(Context.WINDOW_SERVICE))
                .addView(popup.contentView, popup.layoutParams);
        // While the popup exists, detaching the anchor calls hide, which removes this listener
        // again.
        anchorView.addOnAttachStateChangeListener(this);
        long timeout;
        if (this.fromTouch) {
            timeout = LONG_CLICK_HIDE_TIMEOUT_MS;
        } else if ((ViewCompat.getWindowSystemUiVisibility(anchorView) & View.SYSTEM_UI_FLAG_LOW_PROFILE)
                == View.SYSTEM_UI_FLAG_LOW_PROFILE) {
            // In low profile mode the tooltip is hidden sooner.
            timeout = HOVER_HIDE_TIMEOUT_SHORT_MS - ViewConfiguration.getLongPressTimeout();
        } else {
            // The hover show already waited the long-press timeout, so with a 500 ms timeout the
            // tooltip hides at 14500 ms after showing, 15000 ms after the pointer last moved.
            timeout = HOVER_HIDE_TIMEOUT_MS - ViewConfiguration.getLongPressTimeout();
        }
        // Removing first keeps at most one hide pending for this anchor.
        anchorView.removeCallbacks(hideRunnable);
        anchorView.postDelayed(hideRunnable, timeout);
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press places the tooltip against the centre of the view, not the touch point.
        hoverX = v.getWidth() / 2;
        hoverY = v.getHeight() / 2;
        show(true /* fromTouch */);
        // Returning true consumes the long click.
        return true;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        if (popup != null && fromTouch) {
            // We don't handle hover events when a tooltip is shown that was the result of long
            // press.
            return false;
        }

        AccessibilityManager manager = (AccessibilityManager) anchorView.getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        // With touch exploration on, hover events are left unhandled and no tooltip is scheduled.
        if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_MOVE:
                // Each move beyond the slop reschedules the pending show, restarting the
                // long-press delay. With an 8 px slop, a move from (50,50) to (55,57) is ignored
                // but a move to (59,50) counts.
                if (anchorView.isEnabled() && popup == null) {
                    final int newHoverX = (int) event.getX();
                    final int newHoverY = (int) event.getY();
                    boolean moved = true;
                    // Movements within the hover slop are ignored.
                    if (!needsReset && Math.abs(newHoverX - hoverX) <= touchSlop
                            && Math.abs(newHoverY - hoverY) <= touchSlop) {
                        moved = false;
                    } else {
                        hoverX = newHoverX;
                        hoverY = newHoverY;
                        needsReset = false;
                    }
                    if (moved) {
                        setPendingTooltip(this);
                    }
                }
                break;
            // Exit hides a shown tooltip or cancels a pending one, and marks the next move for
            // reset.
            case MotionEvent.ACTION_HOVER_EXIT:
                needsReset = true;
                hide();
                break;
        }

        // Returning false on every path leaves the hover event to the view's other handling.
        return false;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detaching the anchor removes the popup from the window and clears its pending work.
        hide();
    }
}
