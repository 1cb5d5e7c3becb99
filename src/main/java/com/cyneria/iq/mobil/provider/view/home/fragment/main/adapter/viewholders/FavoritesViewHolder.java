/*
 * Product card that works as a toggleable selection. After the base bind it replaces the click
 * listener with one that flips the unselected flag. setUnselected then shows a tick whose image
 * reflects that flag.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

public class FavoritesViewHolder extends ProductViewHolder {

    @BindView(R.id.ivChecked) public ImageView ivChecked;

    public boolean unselected = false;

    public FavoriteListener selectionListener;

    public FavoritesViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Products item) {
        super.bind(item);

        // Replaces any listener set before bind, so the base click handler flips the unselected
        // state.
        listener = (product, position) -> setUnselected(!unselected);

        // The mark stays hidden until the first setUnselected call.
        ivChecked.setVisibility(View.GONE);
        // Resetting the flag on each bind means the first tap on a recycled card calls
        // setUnselected(true) and shows the passive tick.
        unselected = false;
    }

    public void setUnselected(boolean unselected)
    {
        // Any call makes the mark visible, so after the first tap it stays shown in either state.
        ivChecked.setVisibility(View.VISIBLE);

        if (unselected) {
            ivChecked.setImageResource(R.drawable.ic_tick_passive);
        } else {
            ivChecked.setImageResource(R.drawable.ic_tick_active);
        }

        this.unselected = unselected;
    }

    @Override
    public final void clear() {
        super.clear();

    }

    public interface FavoriteListener{

    }
}
