/*
 * Fills one match card from a LiveSportsItem. bindMatch writes the league and team texts and picks
 * either a two-team layout or a round-info layout. It loads team, poster and league images with
 * Glide and attaches a MatchClickHandler built from this holder, the product and the match. It
 * then shows one of three status views chosen by the match status string. Because holders are
 * recycled, each branch resets the visibility of views that another branch may have hidden.
 */
package com.cyneria.iq.mobil.provider.view.sport.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ProductViewHolder;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AppUtils;
import unnamed.MatchClickHandler;

public class MatchViewHolder extends ProductViewHolder {

    public static final int viewType = 0;
    @BindView(R.id.iv_home_team)
    public ImageView imageViewHomeTeam;
    @BindView(R.id.tv_home_team_name)
    public TextView textViewHomeTeam;
    @BindView(R.id.iv_away_team)
    public ImageView imageViewAwayTeam;
    @BindView(R.id.tv_away_team_name)
    public TextView textViewAwayTeam;
    @BindView(R.id.tv_live)
    public TextView textViewLive;
    @BindView(R.id.tv_starting)
    public TextView textViewStarting;
    @BindView(R.id.ll_prematch)
    public LinearLayout layoutPreMatch;
    @BindView(R.id.tv_date)
    public TextView textViewDate;
    @BindView(R.id.tv_league)
    public TextView textViewLeagueName;
    @BindView(R.id.iv_poster)
    public ImageView imagePoster;
    @BindView(R.id.tv_channel_name)
    public TextView textChannelName;
    @BindView(R.id.iv_league)
    public ImageView imageLeague;
    @BindView(R.id.fl_status)
    public FrameLayout layoutState;
    @BindView(R.id.tv_round_info)
    public TextView textViewRoundInfo;
    @BindView(R.id.tv_name)
    public TextView textViewName;

    public MatchViewHolder(View v) {
        super(v);
    }

    /**
     * Nothing is reset here; a recycled holder keeps its previous content until bindMatch
     * overwrites it.
     */
    @Override
    public final void clear() {

    }

    /**
     * A null match leaves every view as it was. product is used only to build the click handler.
     */
    public final void bindMatch(LiveSportsItem match, Products product) {

        if (match != null) {
            textViewLeagueName.setText(match.getLeagueName());
            textViewHomeTeam.setText(match.getHomeTeamName());

            if (match.getAwayTeamLogo() != null) {
                imageViewAwayTeam.setVisibility(View.VISIBLE);
            } else {
                imageViewAwayTeam.setVisibility(View.GONE);
            }

            // With round info present, the card shows an event instead of a pairing. The home
            // views are hidden, and the away-team text view is reused for the item's name. The
            // home logo is not loaded in this branch.
            if (match.getRoundInfo() != null) {
                imageViewHomeTeam.setVisibility(View.GONE);
                textViewHomeTeam.setVisibility(View.GONE);

                textViewRoundInfo.setText(match.getRoundInfo());
                textViewName.setText(match.getDescription());
                textViewAwayTeam.setText(match.getName());
            } else {

                if (match.getHomeTeamLogo() != null) {
                    imageViewHomeTeam.setVisibility(View.VISIBLE);
                } else {
                    imageViewHomeTeam.setVisibility(View.GONE);
                }
                // Restores home-name visibility that an earlier round-info bind may have turned
                // off. It also empties the round-info and name texts so they do not keep the
                // previous item's values.
                textViewHomeTeam.setVisibility(View.VISIBLE);
                textViewRoundInfo.setText("");
                textViewName.setText("");
                Glide.with(itemView.getContext()).load(match.getHomeTeamLogo()).placeholder(R.drawable.ic_action_content_picture).into(imageViewHomeTeam);

                textViewAwayTeam.setText(match.getAwayTeamName());
            }

            // The away logo is loaded in both branches, even when its view was just hidden because
            // the logo is null.
            Glide.with(itemView.getContext()).load(match.getAwayTeamLogo()).placeholder(R.drawable.ic_action_content_picture).into(imageViewAwayTeam);

            Glide.with(itemView.getContext()).load(match.getBgImage()).centerCrop().into(imagePoster);
            Glide.with(itemView.getContext()).load(match.getLogoPath()).into(imageLeague);

            // A new handler is set on each non-null bind, so a click refers to the latest bound
            // match and product rather than what the recycled holder showed before.
            itemView.setOnClickListener(new MatchClickHandler(this, product, match));

            // Statuses are matched by exact, case-sensitive string. A null status, or any value
            // other than these three, changes neither the status views nor the tint, which keep
            // the previous bind's state. LIVE and STARTING both take their text from
            // getEventPlayInfo, and STARTING and PREMATCH share one tint colour.
            if (match.getMatchStatus() != null) {
                switch (match.getMatchStatus()) {
                    case "LIVE":
                        layoutPreMatch.setVisibility(View.GONE);
                        textViewStarting.setVisibility(View.GONE);
                        textViewLive.setVisibility(View.VISIBLE);

                        layoutState.setBackgroundTintList(itemView.getContext().getResources().getColorStateList(R.color.live_sports_matches_live, itemView.getContext().getTheme()));
                        textViewLive.setText(match.getEventPlayInfo());
                        break;
                    case "STARTING":
                        layoutPreMatch.setVisibility(View.GONE);
                        textViewStarting.setVisibility(View.VISIBLE);
                        textViewLive.setVisibility(View.GONE);

                        layoutState.setBackgroundTintList(itemView.getContext().getResources().getColorStateList(R.color.live_sports_matches_starting, itemView.getContext().getTheme()));
                        textViewStarting.setText(match.getEventPlayInfo());
                        break;
                    case "PREMATCH":
                        layoutPreMatch.setVisibility(View.VISIBLE);
                        textViewStarting.setVisibility(View.GONE);
                        textViewLive.setVisibility(View.GONE);

                        layoutState.setBackgroundTintList(itemView.getContext().getResources().getColorStateList(R.color.live_sports_matches_starting, itemView.getContext().getTheme()));

                        // If parseDate returns null, the date text keeps its previous value.
                        // Otherwise the date is formatted in the Turkish locale as day, full month
                        // name and 24-hour time.
                        Date nowDate = AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'", TimeZone.getDefault(), match.getStartTime());
                        if (nowDate != null) {
                            DateFormat outFormat = new SimpleDateFormat("dd MMMM HH:mm", new Locale("tr"));
                            textViewDate.setText(outFormat.format(nowDate));
                        }
                        textChannelName.setText(match.getChannelName());
                        break;
                }
            }
        }

    }
}
