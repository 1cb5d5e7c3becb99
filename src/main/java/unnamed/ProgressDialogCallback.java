package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import kotlin.jvm.functions.Function1;

/**
 * Function1 that takes an Exception, dismisses the given progress dialog through AppUtils unless
 * the activity is finishing, and always returns null.
 */
public final class ProgressDialogCallback implements Function1 {
        public final Activity activity;
        public final ProgressDialog progressDialog;

        public ProgressDialogCallback(Activity activity, ProgressDialog progressDialog) {
            this.activity = activity;
            this.progressDialog = progressDialog;
        }

        @Override
        public final Object invoke(Object obj) {
            Activity currentActivity = this.activity;
            ProgressDialog dialog = this.progressDialog;
            // The cast accepts null but throws ClassCastException for any other non-Exception
            // argument.
            Exception exc = (Exception) obj;
            int i = ProductDetailFragment2.TYPE_DESCRIPTION_COLLAPSED;
            // While the activity is finishing, the dialog is left untouched.
            if (!currentActivity.isFinishing()) {
                AppUtils.dismissProgressDialog(dialog);
            }
            return null;
        }
    }
