package com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

/**
 * Product card whose tap toggles a check mark instead of reporting the click outward.
 */
public class FavoritesViewHolder extends ProductViewHolder {

    @BindView(R.id.ivChecked) public ImageView ivChecked;

    public boolean checked = false;

    public FavoriteListener selectionListener;

    public FavoritesViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Products item) {
        super.bind(item);

        // Replaces any listener set before bind, so the base click handler flips the checked
        // state.
        listener = (product, position) -> setChecked(!checked);

        // The mark stays hidden until the first setChecked call.
        ivChecked.setVisibility(View.GONE);
        checked = false;
    }

    public void setChecked(boolean selected)
    {
        ivChecked.setVisibility(View.VISIBLE);

        if (selected) {
            ivChecked.setImageResource(R.drawable.ic_tick_passive);
        } else {
            ivChecked.setImageResource(R.drawable.ic_tick_active);
        }

        checked = selected;
    }

    @Override
    public final void clear() {
        super.clear();

    }

    public interface FavoriteListener{

    }
}
