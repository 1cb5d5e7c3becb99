/*
 * Runs nested scrolling for one child view by passing scroll and fling events to the ancestor that
 * accepted the current scroll. startNestedScroll walks up the parents, records the first one that
 * accepts under type 0 or type 1, and the dispatch methods then send that type's events to it.
 * stopNestedScroll notifies that parent and clears it. NestedScrollParent ancestors get the type,
 * while other parents are reached through NestedParentDispatcher only for type 0. Flings always go
 * to the type 0 parent. Dispatch does nothing unless nestedScrollingEnabled is set, but stop does
 * not check it.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.util.Objects;

public final class NestedScrollingHelper {


    public final View view;

    /**
     * The ancestor accepted for type 0 and the one for type 1; each stays null until
     * startNestedScroll succeeds for that type and is reset by stopNestedScroll.
     */
    public ViewParent parentForTouch;
    public ViewParent parentForNonTouch;

    /**
     * Gates every dispatch and the parent search in startNestedScroll; stopNestedScroll ignores
     * it.
     */
    public boolean nestedScrollingEnabled;
    /**
     * Scratch array created on first need and reused whenever a caller passes a null consumed
     * array; each such call overwrites it.
     */
    public int[] consumedOffsets;

    public NestedScrollingHelper(View view) {

        this.view = view;

    }


    /**
     * Returns false unless scrolling is enabled and a type 0 parent is recorded; otherwise it
     * returns what that parent reports.
     */
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        boolean result = false;
        if (nestedScrollingEnabled) {
            ViewParent parent = getParentForType(0);
            if (parent != null) {
                View view = this.view;
                try {
                    result = NestedParentDispatcher.onNestedFling(parent, view, velocityX, velocityY, consumed);
                } catch (AbstractMethodError e) {
                    Objects.toString(parent);
                }
            }
        }
        return result;
    }

    /**
     * Asks the type 0 parent first whether it takes the fling; it returns false when disabled or
     * when no parent is recorded.
     */
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        boolean result = false;
        if (nestedScrollingEnabled) {
            ViewParent parent = getParentForType(0);
            if (parent != null) {
                View view = this.view;
                try {
                    result = NestedParentDispatcher.onNestedPreFling(parent, view, velocityX, velocityY);
                } catch (AbstractMethodError e) {
                    Objects.toString(parent);
                }
            }
        }
        return result;
    }


    /**
     * Offers a scroll delta to the parent before the child consumes it, and returns true when the
     * parent consumed anything in x or y.
     */
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        boolean result = false;
        int oldXScrolled;
        int oldYScrolled;
        if (nestedScrollingEnabled) {
            ViewParent parent = getParentForType(type);
            if (parent == null) {
                result = false;
            } else if ((dx == 0) && (dy == 0)) {
                if (offsetInWindow != null) {
                    offsetInWindow[0] = 0;
                    offsetInWindow[1] = 0;
                }
                return false;
            } else {
                oldXScrolled = 0;
                oldYScrolled = 0;
                int[] consumedLocal;

                // Records the view's window position before dispatch so that the parent's movement
                // of the view can be measured afterwards.
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    oldXScrolled = offsetInWindow[0];
                    oldYScrolled = offsetInWindow[1];
                }


                // A null consumed argument falls back to the shared scratch array, which is zeroed
                // like a caller's array before the parent fills it.
                if (consumed == null) {
                    if (consumedOffsets == null) {
                        consumedOffsets = new int[2];
                    }
                    consumedLocal = consumedOffsets;
                } else {
                    consumedLocal = consumed;
                }
                consumedLocal[0] = 0;
                consumedLocal[1] = 0;

                View view = this.view;
                if (parent instanceof NestedScrollParent) {
                    ((NestedScrollParent) parent).onNestedPreScroll(view, dx, dy, consumedLocal, type);
                } else if (type == 0) {
                    try {
                        NestedParentDispatcher.onNestedPreScroll(parent, view, dx, dy, consumedLocal);
                    } catch (AbstractMethodError e) {
                        Objects.toString(parent);
                    }
                }
                // The offset becomes the view's shift during dispatch. For example, a position of
                // (10, 200) before and (10, 170) after gives (0, -30).
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= oldXScrolled;
                    offsetInWindow[1] -= oldYScrolled;
                }
                if (consumedLocal[0] != 0 || consumedLocal[1] != 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Reports what the child consumed and left over to the parent. It returns true whenever a
     * parent is recorded and any delta is nonzero, whether or not the parent used it.
     */
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            int[] offsetInWindow,
            int type,
            int[] consumed) {
        if (nestedScrollingEnabled) {
            ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }
            // When all four deltas are zero, the offset is zeroed and false is returned without
            // contacting the parent.
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                int oldXScrolled = 0;
                int oldYScrolled = 0;

                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    oldXScrolled = offsetInWindow[0];
                    oldYScrolled = offsetInWindow[1];

                }
                int consumedLocal[];
                // Only the scratch array is zeroed here; a caller's consumed array keeps its
                // values and is added to.
                if (consumed == null) {
                    if (consumedOffsets == null) {
                        consumedOffsets = new int[2];
                    }
                    consumedLocal = consumedOffsets;
                    consumedLocal[0] = 0;
                    consumedLocal[1] = 0;
                } else {
                    consumedLocal = consumed;
                }

                View view = this.view;

                // An OnViewLayoutListener parent receives consumed itself and reports what it
                // took.
                if (parent instanceof OnViewLayoutListener) {
                    ((OnViewLayoutListener) parent).onLayoutChild(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumedLocal);
                } else {
                    // Other parents cannot report consumption, so the whole unconsumed delta is
                    // counted as consumed. For example, a dyUnconsumed of 40 adds 40 to
                    // consumed[1].
                    consumedLocal[0] += dxUnconsumed;
                    consumedLocal[1] += dyUnconsumed;
                    if (parent instanceof NestedScrollParent) {
                        ((NestedScrollParent) parent).onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
                    } else if (type == 0) {
                        try {
                            NestedParentDispatcher.onNestedScroll(parent, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                        } catch (AbstractMethodError e) {
                            Objects.toString(parent);
                        }

                    }
                }
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= oldXScrolled;
                    offsetInWindow[1] -= oldYScrolled;
                }
                return true;
            }
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }


    /**
     * Type 0 maps to parentForTouch and type 1 to parentForNonTouch; any other type gets null, so
     * it can never dispatch.
     */
    public final ViewParent getParentForType(int type) {
        if (type != 0) {
            if (type != 1) {
                return null;
            }
            return parentForNonTouch;
        }
        return parentForTouch;
    }


    public final void setNestedScrollingEnabled(boolean enabled) {
        // While the helper is enabled, j43.i.z is called on the view before the flag changes,
        // whatever the new value is.
        if (nestedScrollingEnabled) {
            j43.i.z(this.view);
        }
        nestedScrollingEnabled = enabled;
    }


    /**
     * Returns true at once if this type already has a parent. Otherwise it climbs the ancestors
     * and stops at the first one that accepts.
     */
    public final boolean startNestedScroll(int axes, int type) {
        boolean isStarted = false;
        if (hasNestedScrollingParent(type)) {
            return true;
        }
        if (nestedScrollingEnabled) {
            View child = this.view;
            ViewParent parent = view.getParent();
            // child tracks the direct child of the current parent on the path up from the view,
            // while the target passed along stays the view itself.
            while (parent != null) {
                View view = this.view;
                boolean result = false;
                if (parent instanceof NestedScrollParent) {
                    result = ((NestedScrollParent) parent).onStartNestedScroll(child, view, axes, type);
                } else if (type == 0) {
                    try {
                        result = NestedParentDispatcher.onStartNestedScroll(parent, child, view, axes);
                    } catch (AbstractMethodError e) {
                        Objects.toString(parent);
                    }
                }
                // The accepting parent is stored only for type 0 or type 1. For other types it is
                // still told the scroll was accepted and true is returned, but nothing is
                // recorded.
                if (result) {
                    if (type != 0) {
                        if (type == 1) {
                            parentForNonTouch = parent;
                        }
                    } else {
                        parentForTouch = parent;
                    }

                    View currentView = this.view;
                    // A NestedScrollParent is told of acceptance with the type; other parents are
                    // told only for type 0.
                    if (parent instanceof NestedScrollParent) {
                        ((NestedScrollParent) parent).onNestedScrollAccepted(child, currentView, axes, type);
                        return true;
                    }
                    if (type == 0) {
                        try {
                            NestedParentDispatcher.onNestedScrollAccepted(parent, child, currentView, axes);
                        } catch (AbstractMethodError e) {
                            Objects.toString(parent);
                        }
                    }
                    return true;
                }
                // Non-View parents leave child unchanged and the climb moves on through getParent
                // until it reaches null.
                if (parent instanceof View) {
                    child = (View) parent;
                }
                parent = parent.getParent();
            }
        }
        return isStarted;

    }

    /**
     * Does nothing when no parent is recorded for the type; otherwise it notifies that parent and
     * then clears the record, so later dispatches of that type return false.
     */
    public final void stopNestedScroll(int type) {
        ViewParent parent = getParentForType(type);
        if (parent != null) {
            View view = this.view;
            if (parent instanceof NestedScrollParent) {
                ((NestedScrollParent) parent).onStopNestedScroll(view, type);
            } else if (type == 0) {
                try {
                    NestedParentDispatcher.onStopNestedScroll(parent, view);
                } catch (AbstractMethodError e) {
                    Objects.toString(parent);
                }
            }
            if (type != 0) {
                if (type == 1) {
                    parentForNonTouch = null;
                    return;
                }
                return;
            }
            parentForTouch = null;
        }
    }

    /**
     * Vertical-only form of dispatchNestedScroll: x deltas are zero and no window offset is
     * measured.
     */
    public final void dispatchUnconsumedVerticalScroll(int dyConsumed, int dyUnconsumed, int type, int[] consumed) {
        dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, null, type, consumed);
    }

    /**
     * Type 0 form of dispatchNestedScroll that uses the scratch array for consumption.
     */
    public final boolean dispatchNestedScrollOffsets(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0, null);
    }


    /**
     * True only while a parent is recorded for the type, which means between a successful start
     * and the stop for types 0 and 1.
     */
    public final boolean hasNestedScrollingParent(int type) {
        return getParentForType(type) != null;
    }


}
