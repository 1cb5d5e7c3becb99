/*
 * Binds one watched product into a grid cell. It runs the base favorites binding first, then sets
 * the season/episode subtitle and the selection tick. When the follow-me data carries a duration
 * other than "0", it also fills the remaining-time panel. Drawing the progress is deferred to a
 * runnable posted on the progress view's parent, while the minutes label is computed here from the
 * duration and watched time.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list.watched;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.FavoritesViewHolder;
import com.cyneria.iq.models.FollowMeListDataModel;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

import unnamed.DispatchRunnable7;

public class WatchedItemViewHolder extends FavoritesViewHolder {

    public static final int ZERO_VALUE = 0;

    @BindView(R.id.v_watched_time)
    public View watchedTime;

    @BindView(R.id.tv_remaining_time)
    public TextView tvRemainingTime;

    @BindView(R.id.cl_remaining_time)
    public ConstraintLayout clRemainingTime;

    @BindView(R.id.tvSubName)
    public TextView tvSeasonName;

    public WatchedItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Products product) {
        super.bind(product);
        // Every rebind resets the mark to the active tick, so no recycled cell keeps an old one.
        setUnselected(false);
        String seasonName = product.getListTitleOfSeasonEpisode();
        // A null or empty title clears the text view.
        if (seasonName != null && !seasonName.isEmpty()) {
            tvSeasonName.setText(seasonName);
        } else {
            tvSeasonName.setText(null);
        }

        FollowMeListDataModel.FollowMeData data = product.getFollowmeData();

        // The panel shows only when follow-me data exists and its duration string is present and
        // is not exactly "0".
        boolean showRemainingTime = data != null && data.getDuration() != null &&
                !data.getDuration().equals(String.valueOf(ZERO_VALUE));

        if (showRemainingTime) {
            clRemainingTime.setVisibility(View.VISIBLE);
            View parent = (View) watchedTime.getParent();
            // Runs once the parent has been laid out
            parent.post(new DispatchRunnable7(this, parent, data, 5));

            if (data.getTime() != null) {
                try {
                    int duration = Integer.parseInt(data.getDuration());
                    int time = Integer.parseInt(data.getTime());
                    // For example, duration "3600" and time "1200" give (3600 - 1200) / 60 = 40.
                    // Integer division truncates, so any difference under 60 gives 0.
                    int remainingTime = (duration - time) / 60;

                    // A zero result hides the label with INVISIBLE, which keeps its space in the
                    // layout. A difference of 59 also ends up here.
                    if (remainingTime == 0) {
                        tvRemainingTime.setVisibility(View.INVISIBLE);
                        tvRemainingTime.setText(null);
                    } else {
                        String value = tvRemainingTime.getContext().getString(R.string.label_remaining_time, remainingTime);
                        tvRemainingTime.setVisibility(View.VISIBLE);
                        tvRemainingTime.setText(value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // GONE takes the panel out of layout, so cells without progress collapse that area.
            clRemainingTime.setVisibility(View.GONE);
        }
    }

    /**
     * The tick stays visible in both states and only its drawable changes, passive when unselected
     * and active otherwise. The flag is stored in the inherited unselected field.
     */
    @Override
    public void setUnselected(boolean value) {
        ivChecked.setVisibility(View.VISIBLE);
        if (value) {
            ivChecked.setImageResource(R.drawable.ic_tick_passive);
        } else {
            ivChecked.setImageResource(R.drawable.ic_tick_active);
        }

        unselected = value;
    }
}
