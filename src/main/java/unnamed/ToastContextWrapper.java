/*
 * Wraps a Context for a Toast so that its windows are added through a guarded window manager.
 * getApplicationContext returns a fresh SafeWindowContext around the base application context,
 * whose "window" service is a SafeWindowManager over the real one while other services pass
 * through unchanged. Of the WindowManager calls, only addView is guarded; the rest forward
 * directly to the delegate.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Region;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;

public final class ToastContextWrapper
extends ContextWrapper {
    public Toast toast;
    public ResultDispatcher toastHandler;

    public ToastContextWrapper(Context context, Toast toast) {
        super(context);
        this.toast = toast;
    }

    @Override
    public final Context getApplicationContext() {
        // A new wrapper is made on each call, so callers never receive the base application
        // context itself.
        return new SafeWindowContext(getBaseContext().getApplicationContext());
    }

    /*
     * Passes every call through, but swallows failures when adding a view
     * (e.g. a toast whose window token is no longer valid).
     */
    public final class SafeWindowManager
    implements WindowManager {
        public final WindowManager delegate;

        public SafeWindowManager(WindowManager windowManager) {
            this.delegate = windowManager;
        }

        @Override
        public final void addView(View view, ViewGroup.LayoutParams layoutParams) {
            try {
                this.delegate.addView(view, layoutParams);
            }
            catch (WindowManager.BadTokenException badTokenException) {
                // The exception goes no further than these reads, so addView returns normally
                // after a bad token.
                badTokenException.getMessage();
                ResultDispatcher handler = ToastContextWrapper.this.toastHandler;
                if (handler != null) {
                    Gson gson = AppUtils.gson;
                }
            }
            catch (Throwable throwable) {
            }
        }

        @Override
        public final Display getDefaultDisplay() {
            return this.delegate.getDefaultDisplay();
        }

        @Override
        public final void removeView(View view) {
            // Unlike addView, removing and updating views forward straight to the delegate and
            // propagate whatever it throws.
            this.delegate.removeView(view);
        }

        @Override
        public final void removeViewImmediate(View view) {
            this.delegate.removeViewImmediate(view);
        }

        @Override
        public final void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
            this.delegate.updateViewLayout(view, layoutParams);
        }

        // The two platform-internal members of WindowManager pass through as well.
        public final void requestAppKeyboardShortcuts(WindowManager.KeyboardShortcutsReceiver receiver, int deviceId) {
            this.delegate.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        public final Region getCurrentImeTouchRegion() {
            return this.delegate.getCurrentImeTouchRegion();
        }
    }

    /*
     * Hands out a SafeWindowManager instead of the real window service.
     */
    public final class SafeWindowContext
    extends ContextWrapper {
        public SafeWindowContext(Context context) {
            super(context);
        }

        @Override
        public final Object getSystemService(String string) {
            // "window" is the platform's window service name; each request gets a new
            // SafeWindowManager over the base context's service.
            if ("window".equals(string)) return new SafeWindowManager((WindowManager) this.getBaseContext().getSystemService(string));
            return super.getSystemService(string);
        }
    }
}
