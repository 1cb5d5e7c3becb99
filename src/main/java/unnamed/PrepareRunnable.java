package unnamed;

/**
 * Shows the release options of a title once the main looper runs it (posted by the detail
 * screen's watch button). Kind 14 is the only kind its creator names.
 */
public final class PrepareRunnable implements Runnable {
    public final ProductDetailFragment2 fragment;
    public final ReleaseOptionsDialog dialog;
    public final int kind;

    public PrepareRunnable(ProductDetailFragment2 fragment, ReleaseOptionsDialog dialog, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.show(fragment.getFragmentManager(), "Dialog");
    }
}
