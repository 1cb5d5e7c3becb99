/*
 * Connects a MatchViewHolder to its row view in two layers. The constructor first lets
 * ProductViewHolder_ViewBinding bind the fields the holder inherits, then looks up this class's
 * fifteen views by id and stores them on the holder. unbind runs in reverse: it nulls this class's
 * fields, then delegates to the parent's unbind. It can succeed only once.
 */
package com.cyneria.iq.mobil.provider.view.sport.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ProductViewHolder_ViewBinding;
import com.cyneria.tod.mobil.R;
import butterknife.internal.Utils;


public class MatchViewHolder_ViewBinding extends ProductViewHolder_ViewBinding {
    /**
     * Kept separately from any reference the parent binding holds; non-null until unbind.
     */
    public MatchViewHolder target5;

    public MatchViewHolder_ViewBinding(MatchViewHolder target5, View source) {
        // Runs before anything else, so the inherited views are already bound when the lookups
        // below execute.
        super(target5, source);

        this.target5 = target5;

        // Every lookup is required: a missing id or a view of another class makes ButterKnife
        // throw IllegalStateException naming the field. The row layout must contain all fifteen
        // ids; note that tv_league feeds textViewLeagueName and fl_status feeds layoutState.
        target5.imageViewHomeTeam = Utils.castView(Utils.findRequiredView(source, R.id.iv_home_team, "field 'imageViewHomeTeam'"), R.id.iv_home_team, "field 'imageViewHomeTeam'", ImageView.class);
        target5.textViewHomeTeam = Utils.castView(Utils.findRequiredView(source, R.id.tv_home_team_name, "field 'textViewHomeTeam'"), R.id.tv_home_team_name, "field 'textViewHomeTeam'", TextView.class);
        target5.imageViewAwayTeam = Utils.castView(Utils.findRequiredView(source, R.id.iv_away_team, "field 'imageViewAwayTeam'"), R.id.iv_away_team, "field 'imageViewAwayTeam'", ImageView.class);
        target5.textViewAwayTeam = Utils.castView(Utils.findRequiredView(source, R.id.tv_away_team_name, "field 'textViewAwayTeam'"), R.id.tv_away_team_name, "field 'textViewAwayTeam'", TextView.class);
        target5.textViewLive = Utils.castView(Utils.findRequiredView(source, R.id.tv_live, "field 'textViewLive'"), R.id.tv_live, "field 'textViewLive'", TextView.class);
        target5.textViewStarting = Utils.castView(Utils.findRequiredView(source, R.id.tv_starting, "field 'textViewStarting'"), R.id.tv_starting, "field 'textViewStarting'", TextView.class);
        target5.layoutPreMatch = Utils.castView(Utils.findRequiredView(source, R.id.ll_prematch, "field 'layoutPreMatch'"), R.id.ll_prematch, "field 'layoutPreMatch'", LinearLayout.class);
        target5.textViewDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_date, "field 'textViewDate'"), R.id.tv_date, "field 'textViewDate'", TextView.class);
        target5.textViewLeagueName = Utils.castView(Utils.findRequiredView(source, R.id.tv_league, "field 'textViewLeagueName'"), R.id.tv_league, "field 'textViewLeagueName'", TextView.class);
        target5.imagePoster = Utils.castView(Utils.findRequiredView(source, R.id.iv_poster, "field 'imagePoster'"), R.id.iv_poster, "field 'imagePoster'", ImageView.class);
        target5.textChannelName = Utils.castView(Utils.findRequiredView(source, R.id.tv_channel_name, "field 'textChannelName'"), R.id.tv_channel_name, "field 'textChannelName'", TextView.class);
        target5.imageLeague = Utils.castView(Utils.findRequiredView(source, R.id.iv_league, "field 'imageLeague'"), R.id.iv_league, "field 'imageLeague'", ImageView.class);
        target5.layoutState = Utils.castView(Utils.findRequiredView(source, R.id.fl_status, "field 'layoutState'"), R.id.fl_status, "field 'layoutState'", FrameLayout.class);
        target5.textViewRoundInfo = Utils.castView(Utils.findRequiredView(source, R.id.tv_round_info, "field 'textViewRoundInfo'"), R.id.tv_round_info, "field 'textViewRoundInfo'", TextView.class);
        target5.textViewName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'textViewName'"), R.id.tv_name, "field 'textViewName'", TextView.class);
    }

    @Override
    public final void unbind() {
        MatchViewHolder target5 = this.target5;

        // A second call throws here, before super.unbind runs, so the parent bindings are not
        // cleared a second time through this path.
        if (target5 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target5 = null;

        target5.imageViewHomeTeam = null;
        target5.textViewHomeTeam = null;
        target5.imageViewAwayTeam = null;
        target5.textViewAwayTeam = null;
        target5.textViewLive = null;
        target5.textViewStarting = null;
        target5.layoutPreMatch = null;
        target5.textViewDate = null;
        target5.textViewLeagueName = null;
        target5.imagePoster = null;
        target5.textChannelName = null;
        target5.imageLeague = null;
        target5.layoutState = null;
        target5.textViewRoundInfo = null;
        target5.textViewName = null;

        // Called last, so this class's fields are released before the inherited ones.
        super.unbind();
    }
}
