/*
 * Connects a DailyMatchViewHolder to its row view. The constructor looks up each annotated view by
 * id in source and stores it in the matching holder field. unbind later sets those same fields to
 * null so the holder stops referencing the views. The binding keeps the holder in target between
 * the two calls, and unbind can succeed only once.
 */
package com.cyneria.iq.mobil.provider.view.sport.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;
import butterknife.internal.Utils;


public class DailyMatchViewHolder_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; a null value afterwards marks the bindings as
     * cleared.
     */
    public DailyMatchViewHolder target;

    public DailyMatchViewHolder_ViewBinding(DailyMatchViewHolder target, View source) {
        this.target = target;

        // Every lookup is required. ButterKnife's findRequiredView throws IllegalStateException
        // naming the field when the id is absent from source, and castView throws when the view is
        // not of the given class. A layout lacking any of these ten ids therefore fails here
        // rather than at first use. The listener field is not touched.
        target.imageViewHomeTeam = Utils.castView(Utils.findRequiredView(source, R.id.iv_home_team, "field 'imageViewHomeTeam'"), R.id.iv_home_team, "field 'imageViewHomeTeam'", ImageView.class);
        target.textViewHomeTeam = Utils.castView(Utils.findRequiredView(source, R.id.tv_home_team_name, "field 'textViewHomeTeam'"), R.id.tv_home_team_name, "field 'textViewHomeTeam'", TextView.class);
        target.imageViewAwayTeam = Utils.castView(Utils.findRequiredView(source, R.id.iv_away_team, "field 'imageViewAwayTeam'"), R.id.iv_away_team, "field 'imageViewAwayTeam'", ImageView.class);
        target.textViewAwayTeam = Utils.castView(Utils.findRequiredView(source, R.id.tv_away_team_name, "field 'textViewAwayTeam'"), R.id.tv_away_team_name, "field 'textViewAwayTeam'", TextView.class);
        target.textViewInfo = Utils.castView(Utils.findRequiredView(source, R.id.tv_info, "field 'textViewInfo'"), R.id.tv_info, "field 'textViewInfo'", TextView.class);
        target.lnrTvInfoContainer = Utils.castView(Utils.findRequiredView(source, R.id.lnrTvInfoContainer, "field 'lnrTvInfoContainer'"), R.id.lnrTvInfoContainer, "field 'lnrTvInfoContainer'", LinearLayout.class);
        target.textViewDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_date, "field 'textViewDate'"), R.id.tv_date, "field 'textViewDate'", TextView.class);
        target.textViewTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_time, "field 'textViewTime'"), R.id.tv_time, "field 'textViewTime'", TextView.class);
        target.textViewLeague = Utils.castView(Utils.findRequiredView(source, R.id.tv_league, "field 'textViewLeague'"), R.id.tv_league, "field 'textViewLeague'", TextView.class);
        target.imageViewPlay = Utils.castView(Utils.findRequiredView(source, R.id.iv_play, "field 'imageViewPlay'"), R.id.iv_play, "field 'imageViewPlay'", ImageView.class);
    }

    @Override
    public final void unbind() {
        DailyMatchViewHolder target = this.target;
        // target is copied to a local and cleared before the views are nulled, so a second unbind
        // throws instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewHomeTeam = null;
        target.textViewHomeTeam = null;
        target.imageViewAwayTeam = null;
        target.textViewAwayTeam = null;
        target.textViewInfo = null;
        target.lnrTvInfoContainer = null;
        target.textViewDate = null;
        target.textViewTime = null;
        target.textViewLeague = null;
        target.imageViewPlay = null;
    }
}
