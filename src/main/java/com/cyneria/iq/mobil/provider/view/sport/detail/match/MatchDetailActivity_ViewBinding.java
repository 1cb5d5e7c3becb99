/*
 * Implements ButterKnife's Unbinder for MatchDetailActivity. The constructor looks up each bound
 * view by id under source and stores it in the activity's matching public field; unbind sets those
 * fields back to null. Utils.findRequiredView throws when an id is absent from the layout, and
 * Utils.castView throws when the view has the wrong type; in both cases the message names the
 * field. unbind works once: it clears target first, so a second call finds null and throws
 * IllegalStateException instead of nulling the fields again. The ids here must match the @BindView
 * annotations on the activity.
 */
package com.cyneria.iq.mobil.provider.view.sport.detail.match;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class MatchDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind; null means the bindings have already been cleared.
	 */
	public MatchDetailActivity target;

	/**
	 * The lookups run in field order. If one fails, the exception leaves the fields before it
	 * assigned and those after it unset, and no binder is returned.
	 */
	public MatchDetailActivity_ViewBinding(MatchDetailActivity target, View source) {
		this.target = target;

		target.imageViewHomeTeam = Utils.castView(Utils.findRequiredView(source, R.id.iv_home_team, "field 'imageViewHomeTeam'"), R.id.iv_home_team, "field 'imageViewHomeTeam'", ImageView.class);
		target.imageViewAwayTeam = Utils.castView(Utils.findRequiredView(source, R.id.iv_away_team, "field 'imageViewAwayTeam'"), R.id.iv_away_team, "field 'imageViewAwayTeam'", ImageView.class);
		target.textViewHomeTeamName = Utils.castView(Utils.findRequiredView(source, R.id.tv_home_team_name, "field 'textViewHomeTeamName'"), R.id.tv_home_team_name, "field 'textViewHomeTeamName'", TextView.class);
		target.textViewAwayTeamName = Utils.castView(Utils.findRequiredView(source, R.id.tv_away_team_name, "field 'textViewAwayTeamName'"), R.id.tv_away_team_name, "field 'textViewAwayTeamName'", TextView.class);
		target.textViewLeague = Utils.castView(Utils.findRequiredView(source, R.id.tv_league, "field 'textViewLeague'"), R.id.tv_league, "field 'textViewLeague'", TextView.class);
		target.textViewDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_date, "field 'textViewDate'"), R.id.tv_date, "field 'textViewDate'", TextView.class);
		target.textViewTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_time, "field 'textViewTime'"), R.id.tv_time, "field 'textViewTime'", TextView.class);
		target.imageViewPlay = Utils.castView(Utils.findRequiredView(source, R.id.iv_play, "field 'imageViewPlay'"), R.id.iv_play, "field 'imageViewPlay'", ImageView.class);
		target.textViewMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_message, "field 'textViewMessage'"), R.id.tv_message, "field 'textViewMessage'", TextView.class);
		target.buttonLogin = Utils.castView(Utils.findRequiredView(source, R.id.b_login, "field 'buttonLogin'"), R.id.b_login, "field 'buttonLogin'", Button.class);
		target.buttonRegister = Utils.castView(Utils.findRequiredView(source, R.id.b_register_user, "field 'buttonRegister'"), R.id.b_register_user, "field 'buttonRegister'", Button.class);
		target.recyclerViewList = Utils.castView(Utils.findRequiredView(source, R.id.rv_match_list, "field 'recyclerViewList'"), R.id.rv_match_list, "field 'recyclerViewList'", RecyclerView.class);
		target.textViewHeader = Utils.castView(Utils.findRequiredView(source, R.id.tv_header, "field 'textViewHeader'"), R.id.tv_header, "field 'textViewHeader'", TextView.class);
		target.buttonPlayingOptions = Utils.castView(Utils.findRequiredView(source, R.id.b_packages_user, "field 'buttonPlayingOptions'"), R.id.b_packages_user, "field 'buttonPlayingOptions'", Button.class);
		target.busyWheel = Utils.castView(Utils.findRequiredView(source, R.id.busyWheel, "field 'busyWheel'"), R.id.busyWheel, "field 'busyWheel'", BusyWheel.class);
	}

	@Override
	public final void unbind() {
		// The field is copied to a local before it is cleared, so the nulling below still reaches
		// the activity.
		MatchDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every view field drops the activity's references to the inflated views; using
		// any of them after unbind gives a NullPointerException.
		target.imageViewHomeTeam = null;
		target.imageViewAwayTeam = null;
		target.textViewHomeTeamName = null;
		target.textViewAwayTeamName = null;
		target.textViewLeague = null;
		target.textViewDate = null;
		target.textViewTime = null;
		target.imageViewPlay = null;
		target.textViewMessage = null;
		target.buttonLogin = null;
		target.buttonRegister = null;
		target.recyclerViewList = null;
		target.textViewHeader = null;
		target.buttonPlayingOptions = null;
		target.busyWheel = null;
	}
}
