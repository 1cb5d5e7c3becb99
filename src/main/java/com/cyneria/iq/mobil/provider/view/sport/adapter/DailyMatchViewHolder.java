package com.cyneria.iq.mobil.provider.view.sport.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import unnamed.ButterKnifeViewHolder;
import unnamed.MatchClickListener;

public class DailyMatchViewHolder extends ButterKnifeViewHolder {

    public static final int viewType = 0;
    @BindView
    public ImageView imageViewHomeTeam;
    @BindView
    public TextView textViewHomeTeam;
    @BindView
    public ImageView imageViewAwayTeam;
    @BindView
    public TextView textViewAwayTeam;
    @BindView
    public TextView textViewInfo;
    @BindView
    public LinearLayout lnrTvInfoContainer;
    @BindView
    public TextView textViewDate;
    @BindView
    public TextView textViewTime;
    @BindView
    public TextView textViewLeague;
    @BindView
    public ImageView imageViewPlay;

    public MatchClickListener listener;

    /**
     * The listener is only stored here. The constructor attaches it to no view.
     */
    public DailyMatchViewHolder(View v, MatchClickListener listener) {
        super(v);
        this.listener = listener;
    }

}
