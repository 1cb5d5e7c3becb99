/*
 * A no-argument Kotlin function that dismisses the progress dialog it was built with, using
 * AppUtils, and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.app.ProgressDialog;
import kotlin.Unit;

public final class DialogDismissAction extends Lambda implements Function0 {
    public final ProgressDialog dialog;

    @Override
    public final Object invoke() {
        AppUtils.dismissProgressDialog(dialog);
        return Unit.INSTANCE;
    }

    public DialogDismissAction(ProgressDialog progressDialog) {
        super(0);
        dialog = progressDialog;
    }
}
