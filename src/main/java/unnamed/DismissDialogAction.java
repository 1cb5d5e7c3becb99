package unnamed;

/**
 * Closes the profile chooser dialog when invoked and always returns the shared unit instance.
 */
public final class DismissDialogAction extends LambdaBase implements NoArgFunction {
    public final ProfileChooseDialog dialog;

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        return UnitValue.instance;
    }

    public DismissDialogAction(ProfileChooseDialog profileChooseDialog) {
        super(0);
        this.dialog = profileChooseDialog;
    }
}
