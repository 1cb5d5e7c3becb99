/*
 * Holds the views of one match row (team logos and names, an info label and its container, date,
 * time, league and a play icon) and a click listener. DailyMatchViewHolder_ViewBinding fills the
 * view fields; the constructor sets only the listener.
 */
package com.cyneria.iq.mobil.provider.view.sport.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyneria.tod.mobil.R;

import unnamed.ButterKnifeViewHolder;
import unnamed.MatchClickListener;

public class DailyMatchViewHolder extends ButterKnifeViewHolder {

    public static final int viewType = 0;
    @BindView(R.id.iv_home_team)
    public ImageView imageViewHomeTeam;
    @BindView(R.id.tv_home_team_name)
    public TextView textViewHomeTeam;
    @BindView(R.id.iv_away_team)
    public ImageView imageViewAwayTeam;
    @BindView(R.id.tv_away_team_name)
    public TextView textViewAwayTeam;
    @BindView(R.id.tv_info)
    public TextView textViewInfo;
    @BindView(R.id.lnrTvInfoContainer)
    public LinearLayout lnrTvInfoContainer;
    @BindView(R.id.tv_date)
    public TextView textViewDate;
    @BindView(R.id.tv_time)
    public TextView textViewTime;
    @BindView(R.id.tv_league)
    public TextView textViewLeague;
    @BindView(R.id.iv_play)
    public ImageView imageViewPlay;

    /**
     * Not looked up from the layout, so it keeps whatever the constructor received, null included.
     */
    public MatchClickListener listener;

    public DailyMatchViewHolder(View v, MatchClickListener listener) {
        super(v);
        this.listener = listener;
    }

}
