/*
 * Shows one live-sports match as a home team and an away team, each with a logo and a name, plus
 * the league, the date and the time. onCreateView inflates fragment_team and binds the annotated
 * views. onViewCreated then reads a LiveSportsItem from the "ARG_TEAM" argument and fills those
 * views from it. When the fragment has no arguments, or the item is absent, no view is touched and
 * the layout's own contents stay.
 */
package com.cyneria.iq.mobil.provider.view.sport.detail.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.tod.mobil.R;

import unnamed.LoggingFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class TeamFragment extends LoggingFragment {

  public static final int defaultTab = 0;

  public LiveSportsItem team;

  @BindView(R.id.iv_home_team)
  public ImageView imageViewHomeTeam;

  @BindView(R.id.iv_away_team)
  public ImageView imageViewAwayTeam;

  @BindView(R.id.tv_home_team_name)
  public TextView textViewHomeTeamName;

  @BindView(R.id.tv_away_team_name)
  public TextView textViewAwayTeamName;

  @BindView(R.id.tv_league)
  public TextView textViewLeague;

  @BindView(R.id.tv_date)
  public TextView textViewDate;

  @BindView(R.id.tv_time)
  public TextView textViewTime;

  @BindView(R.id.tv_message_title)
  public TextView textViewMessageTitle;

  @BindView(R.id.tv_message)
  public TextView textViewMessage;

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getArguments() != null) {
      // getParcelable returns null for a missing key, so the block below is then skipped.
      team = getArguments().getParcelable("ARG_TEAM");
      getArguments().getString("ARG_MESSAGE");
    }

    if (team != null) {
      // Shared-element transitions pair views across screens by these strings, so each name must
      // equal the one given to the matching view on the other screen.
      imageViewHomeTeam.setTransitionName("home_team_poster");
      imageViewAwayTeam.setTransitionName("away_team_poster");
      textViewHomeTeamName.setTransitionName("home_team_name");
      textViewAwayTeamName.setTransitionName("away_team_name");
      textViewDate.setTransitionName("date");
      textViewTime.setTransitionName("time");

      // Glide.with(this) ties each load to this fragment's lifecycle. The placeholder drawable
      // shows until the logo arrives.
      Glide.with(this).load(team.getHomeTeamLogo())
          .placeholder(R.drawable.ic_action_content_picture)
          .into(imageViewHomeTeam);

      Glide.with(this).load(team.getAwayTeamLogo())
          .placeholder(R.drawable.ic_action_content_picture)
          .into(imageViewAwayTeam);

      textViewHomeTeamName.setText(team.getHomeTeamName());
      textViewAwayTeamName.setText(team.getAwayTeamName());

      textViewDate.setText(team.getEventDayInfo());
      textViewTime.setText(team.getHour());

      textViewLeague.setText(team.getLeagueName());
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_team, container, false);
    // Binding here, before onViewCreated runs, is what makes the view fields non-null when
    // onViewCreated fills them.
    ButterKnife.bind(this, view);

    return view;
  }

}
