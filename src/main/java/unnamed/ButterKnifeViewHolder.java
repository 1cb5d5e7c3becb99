/*
 * A ViewHolder whose annotated fields are bound from the item view when it is constructed.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A RecyclerView.ViewHolder that binds its views using ButterKnife.
 */
public class ButterKnifeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept so the bindings can later be released with unbind.
     */
    public Unbinder unbinder;

    public ButterKnifeViewHolder(View itemView) {
        super(itemView);
        unbinder = ButterKnife.bind(this, itemView);
    }
}
