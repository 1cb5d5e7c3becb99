/*
 * When invoked, passes a DismissDialogAction for the held dialog to the dialog's runDelayed and
 * returns Unit. EnterPasswordFragment hands it to ProfileResponseObserver as the dismiss callback.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DismissSheetCallback extends Lambda implements Function0 {
    public final ProfileChooseDialog dialog;

    public DismissSheetCallback(final ProfileChooseDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        dialog.runDelayed(new DismissDialogAction(dialog));
        return Unit.INSTANCE;
    }
}
