/*
 * Wraps dismissal of a ProfileChooseDialog as a zero-argument Kotlin function: invoking it closes
 * the dialog and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction extends Lambda implements Function0 {
    public final ProfileChooseDialog dialog;

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction(ProfileChooseDialog profileChooseDialog) {
        super(0);
        this.dialog = profileChooseDialog;
    }
}
