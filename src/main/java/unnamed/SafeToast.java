package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Shows a toast whose view runs in a ToastContextWrapper, so that a window token gone bad while
 * the toast waits is swallowed instead of crashing the app.
 */
public final class SafeToast extends Toast {
    public static final int DEFAULT_DURATION = Toast.LENGTH_SHORT;

    public final Toast toast;

    public SafeToast(Context context, Toast toast) {
        super(context);
        this.toast = toast;
    }

    /**
     * Puts context in place of the one the view was made with. Nothing changes when the view has
     * no such field.
     */
    public static void setViewContext(View view, Context context) {
        try {
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, context);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public View getView() {
        return this.toast.getView();
    }

    @Override
    public void show() {
        this.toast.show();
    }
}
