/*
 * On tear-down, sets the end layout's o to null and removes the long-click listener from its g_2.
 */
package unnamed;

public final class EndIconClearDelegate extends TextInputLayoutBase {
    public EndIconClearDelegate(com.google.android.material.textfield.a layout) {
        super(layout);
    }

    @Override
    public final void tearDown() {
        com.google.android.material.textfield.a endLayout = this.endLayout;
        endLayout.o = null;
        EndIconHelper.setIconLongClickListener(endLayout.g_2, null);
    }
}
