/*
 * Puts the nine views of TeamFragment's layout into its matching fields, and unbind sets the same
 * nine fields back to null. Each view is found by id under the root view passed in and checked to
 * be an ImageView or a TextView. Building the binding therefore fails at once if the layout lacks
 * any of the ids. The binding holds its target only until unbind is called.
 */
package com.cyneria.iq.mobil.provider.view.sport.detail.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class TeamFragment_ViewBinding implements Unbinder {
  public TeamFragment target;

  public TeamFragment_ViewBinding(TeamFragment target, View source) {
    this.target = target;

    // Each line looks up a required id under source, then casts the result. A missing view or a
    // view of the wrong class throws an exception whose message carries the quoted field
    // description.
    target.imageViewHomeTeam = Utils.castView(Utils.findRequiredView(source, R.id.iv_home_team, "field 'imageViewHomeTeam'"), R.id.iv_home_team, "field 'imageViewHomeTeam'", ImageView.class);
    target.imageViewAwayTeam = Utils.castView(Utils.findRequiredView(source, R.id.iv_away_team, "field 'imageViewAwayTeam'"), R.id.iv_away_team, "field 'imageViewAwayTeam'", ImageView.class);
    target.textViewHomeTeamName = Utils.castView(Utils.findRequiredView(source, R.id.tv_home_team_name, "field 'textViewHomeTeamName'"), R.id.tv_home_team_name, "field 'textViewHomeTeamName'", TextView.class);
    target.textViewAwayTeamName = Utils.castView(Utils.findRequiredView(source, R.id.tv_away_team_name, "field 'textViewAwayTeamName'"), R.id.tv_away_team_name, "field 'textViewAwayTeamName'", TextView.class);
    target.textViewLeague = Utils.castView(Utils.findRequiredView(source, R.id.tv_league, "field 'textViewLeague'"), R.id.tv_league, "field 'textViewLeague'", TextView.class);
    target.textViewDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_date, "field 'textViewDate'"), R.id.tv_date, "field 'textViewDate'", TextView.class);
    target.textViewTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_time, "field 'textViewTime'"), R.id.tv_time, "field 'textViewTime'", TextView.class);
    target.textViewMessageTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_message_title, "field 'textViewMessageTitle'"), R.id.tv_message_title, "field 'textViewMessageTitle'", TextView.class);
    target.textViewMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_message, "field 'textViewMessage'"), R.id.tv_message, "field 'textViewMessage'", TextView.class);
  }

  @Override
  public final void unbind() {
    TeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are cleared means a second unbind hits the check above and
    // throws, rather than clearing the fields twice.
    this.target = null;

    // Dropping these references keeps the fragment from holding on to views after its view
    // hierarchy is gone.
    target.imageViewHomeTeam = null;
    target.imageViewAwayTeam = null;
    target.textViewHomeTeamName = null;
    target.textViewAwayTeamName = null;
    target.textViewLeague = null;
    target.textViewDate = null;
    target.textViewTime = null;
    target.textViewMessageTitle = null;
    target.textViewMessage = null;
  }
}
