/*
 * Decides when touches on an anchor view should be redirected into a drop-down popup's list, then
 * relays them there until the gesture ends. onTouch runs in two modes keyed by the handled flag.
 * Before forwarding, it posts delayed tap and long-press callbacks on ACTION_DOWN and watches
 * ACTION_MOVE for a drag beyond touch slop. Once forwarding, it rewrites each event into the
 * list's coordinates and hands it to forwardEvent. Subclasses supply the popup and the
 * canLongPress gate, while the posted runnables share handled and the view's message queue with
 * onTouch.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Forwards touch events from an anchor view to its {@link ListPopup}.
 */
public abstract class DropDownTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {

    public final View view;
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;

    /**
     * Scratch array for getLocationOnScreen, overwritten on each call: index 0 is x, index 1 is y.
     */
    public final int[] locationBuffer = new int[2];

    /**
     * True while events go to the popup; set by onTouch or LongPressRunnable and cleared on
     * detach.
     */
    public boolean handled;
    /**
     * Pointer id taken from the first pointer on ACTION_DOWN and passed to forwardEvent; the -1
     * set on detach matches no pointer.
     */
    public int activePointerId;

    public PendingTapRunnable pendingTap;
    public LongPressRunnable pendingLongPress;

    public DropDownTouchListener(View view) {
        this.view = view;
        view.setLongClickable(true);
        // Registering for attach changes lets onViewDetachedFromWindow reset forwarding state.
        view.addOnAttachStateChangeListener(this);

        final ViewConfiguration viewConfig = ViewConfiguration.get(view.getContext());
        this.touchSlop = viewConfig.getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // Midpoint of the tap and system long-press timeouts: with 100 ms and 500 ms this is 300
        // ms, which falls between them.
        this.longPressTimeout = (this.tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    /**
     * Cancels pending callbacks in {@link #pendingTap} and {@link #pendingLongPress} {@link Runnable}s.
     */
    public final void cancelPendingCallbacks() {
        if(pendingLongPress != null) view.removeCallbacks(pendingLongPress);
        if(pendingTap != null) view.removeCallbacks(pendingTap);
    }

    /**
     * Dismisses the ListPopup if it is showing.
     */
    public boolean dismissPopup() {
        final ListPopup popup = getPopup();
        if(popup != null && popup.isShowing()) popup.dismiss();
        // Always true here, so onTouch leaves forwarding whenever the popup stops taking events,
        // unless a subclass overrides this.
        return true;
    }

    /**
     * Gets the ListPopup that touch events are forwarded to.
     *
     * @return The popup, or null if there is none.
     */
    public abstract ListPopup getPopup();

    /**
     * Returns true if touch forwarding to the popup should begin.
     */
    public abstract boolean canLongPress();


    @Override
    public final void onViewAttachedToWindow(View view) {
        // no-op
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        this.handled = false;
        this.activePointerId = -1;
        if(pendingTap != null) this.view.removeCallbacks(pendingTap);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // wasHandled fixes the mode for this call; returning wasHandled || handled means the event
        // that ends forwarding is still consumed.
        final boolean wasHandled = this.handled;
        boolean handled = wasHandled;

        if(wasHandled) {
            // Already forwarding: pass the event on to the popup's list, translated into its coordinates.
            view = this.view;

            final boolean finished;
            final ListPopup popup = getPopup();
            if(popup != null && popup.isShowing()) {
                final t60 dropDownList = (t60) popup.getListView();
                if(dropDownList != null && dropDownList.isShown()) {
                    // A history-free copy is shifted, so the original event stays in anchor
                    // coordinates; the copy is recycled right after forwarding.
                    final MotionEvent dropDownEvent = MotionEvent.obtainNoHistory(event);
                    final int[] locationBuffer = this.locationBuffer;
                    view.getLocationOnScreen(locationBuffer);
                    // Anchor-local to screen, then screen to list-local: with the anchor at
                    // (100,200), the list at (80,260) and a touch at (10,5), the result is
                    // (30,-55).
                    dropDownEvent.offsetLocation(locationBuffer[0], locationBuffer[1]);
                    dropDownList.getLocationOnScreen(locationBuffer);
                    dropDownEvent.offsetLocation(-locationBuffer[0], -locationBuffer[1]);
                    final boolean forwarded = dropDownList.forwardEvent(dropDownEvent, this.activePointerId);
                    dropDownEvent.recycle();
                    final int action = event.getActionMasked();
                    // finished is true only when the list took the event and the gesture goes on;
                    // UP or CANCEL, a hidden list or a refused event make it false.
                    finished = forwarded && ((action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL));
                } else {
                    finished = false;
                }
            } else {
                finished = false;
            }

            if(!finished && dismissPopup()) {
                handled = false;
            } else {
                handled = true;
            }

        } else {
            // Not forwarding yet: watch for a drag out of the view or the delayed callbacks to start it.
            view = this.view;
            if(view.isEnabled()) {
                switch(event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        this.activePointerId = event.getPointerId(0);
                        if(this.pendingTap == null) {
                            this.pendingTap = new PendingTapRunnable();
                        }
                        // The runnables are created once and reposted on each ACTION_DOWN; UP and
                        // CANCEL remove them.
                        view.postDelayed(this.pendingTap, this.tapTimeout);

                        if(this.pendingLongPress == null) {
                            this.pendingLongPress = new LongPressRunnable();
                        }
                        view.postDelayed(this.pendingLongPress, this.longPressTimeout);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        cancelPendingCallbacks();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        final int index = event.findPointerIndex(activePointerId);
                        if(index >= 0) {
                            final float x = event.getX(index);
                            final float y = event.getY(index);
                            // A move outside the view's bounds, grown by touchSlop on every side,
                            // starts forwarding at once: with width 200 and slop 8, x of -9 or 208
                            // qualifies, while 207 does not.
                            if(x < -touchSlop || y < -touchSlop || x >= view.getRight() - view.getLeft() + touchSlop || y >= view.getBottom() - view.getTop() + touchSlop) {
                                cancelPendingCallbacks();
                                // Once the drag has left the view, the parent must not take the
                                // gesture away.
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                                handled = true;
                            }
                        }
                        break;
                }
            }

            // Forwarding starts only if canLongPress agrees; otherwise handled is forced false
            // and, because wasHandled was false, the call returns false.
            if(handled && canLongPress()) {
                // Cancel the view's own touch handling now that events go to the popup.
                final long eventTime = SystemClock.uptimeMillis();
                // A synthetic ACTION_CANCEL makes the anchor drop its own press and click handling
                // for this gesture.
                final MotionEvent cancelEvent = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                this.view.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            } else {
                handled = false;
            }
        }

        this.handled = handled;
        return wasHandled || handled;
    }

    /**
     * Starts forwarding to the popup once the long-press delay has passed.
     */
    public final class LongPressRunnable implements Runnable {
        @Override
        public final void run() {
            cancelPendingCallbacks();

            final View view = DropDownTouchListener.this.view;
            if(view.isEnabled() && !view.isLongClickable()) {
                if(canLongPress()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    final long eventTime = SystemClock.uptimeMillis();
                    final MotionEvent cancelEvent = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    // Sets handled directly, so the next onTouch call takes the forwarding branch.
                    handled = true;
                }
            }
        }
    }

    /**
     * Stops the parent from intercepting touches once the tap timeout has passed.
     */
    public final class PendingTapRunnable implements Runnable {
        @Override
        public final void run() {
            final ViewParent viewParent = DropDownTouchListener.this.view.getParent();
            // The parent is null while the view is detached, so it is checked first.
            if(viewParent != null) viewParent.requestDisallowInterceptTouchEvent(true);
        }
    }
}
