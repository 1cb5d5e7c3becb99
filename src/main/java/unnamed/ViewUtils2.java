/*
 * Small view helpers for converting dp to pixels, testing layout direction, mapping tint mode
 * attribute values to PorterDuff modes and applying window insets relative to a view's original
 * padding. The insets helper records the padding once. On each insets dispatch it hands the
 * applier a fresh copy, so padding set by one pass never feeds into the next.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;

public final class ViewUtils2 {
    public static void applyWindowInsets(View view, InsetsApplier applier) {
        // Padding of the view before any insets are applied
        InitialPadding initialPadding = new InitialPadding(ViewCompat.LayoutCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.LayoutCompat.getPaddingEnd(view), view.getPaddingBottom());
        ViewCompat.InsetsListenerCompat.setOnApplyWindowInsetsListener(view, new OnApplyInsetsListener() {
            @Override
            public final WindowInsetsCompat onApplyWindowInsets(View view2, WindowInsetsCompat windowInsetsCompat) {
                // A new copy per dispatch lets the applier change the padding object freely
                // without altering the values later passes start from.
                return applier.onApplyInsets(view2, windowInsetsCompat, new InitialPadding(initialPadding));
            }
        });
        // An attached view gets its insets requested now. Otherwise an attach-state listener is
        // added so the request can wait for attachment.
        if (ViewCompat.AttachedCompat.isAttachedToWindow(view)) {
            ViewCompat.InsetsRequestCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new InsetsAttachListener());
        }
    }

    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP
    public static float dpToPx(Context context, int i) {
        return TypedValue.applyDimension(1, i, context.getResources().getDisplayMetrics());
    }

    public static boolean isRtl(View view) {
        // Layout direction 1 is right-to-left.
        return ViewCompat.LayoutCompat.getLayoutDirection(view) == 1;
    }

    // Maps a tint mode attribute value to a PorterDuff mode, falling back to the given default
    public static PorterDuff.Mode toPorterDuffMode(int i, PorterDuff.Mode mode) {
        // For example, 5 returns SRC_IN, while 7 matches no branch and returns the caller's
        // default.
        if (i == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (i == 5) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (i == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        switch (i) {
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return mode;
        }
    }

    public static final class InitialPadding {
        public int start;
        public int top;
        public int end;
        public int bottom;

        public InitialPadding(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }

        /**
         * Copies the four values, so later changes to the copy leave the source unchanged.
         */
        public InitialPadding(InitialPadding other) {
            start = other.start;
            top = other.top;
            end = other.end;
            bottom = other.bottom;
        }
    }

    public interface InsetsApplier {
        WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, InitialPadding initialPadding);
    }
}
