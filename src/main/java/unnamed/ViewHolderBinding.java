/*
 * Holds a list row's root view and one TextView so a view holder can reach them. getRoot returns
 * the view passed as the first constructor argument.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderBinding implements ViewBindingBase {
    public final View root;
    public final TextView textView;

    @Override
    public final View getRoot() {
        return this.root;
    }

    public ViewHolderBinding(View view, RecyclerView recyclerView, TextView textView) {
        this.root = view;
        this.textView = textView;
    }
}
