/*
 * Holds the views of the team line-ups screen, each passed in once at construction and never
 * reassigned, so callers reach every view through a final field.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the team line-ups screen (screen_teams), looked up by TeamLineUpsFragment and filled
 * from the line-ups of both teams.
 */
public final class ScreenTeamsBinding {
    public final ConstraintLayout root;
    /**
     * The logo and name fields come in pairs, one per team, and the constructor takes the away
     * pair before the home pair.
     */
    public final ImageView awayTeamLogo;
    public final TextView awayTeamName;
    public final LinearLayout emptyDataMessage;
    public final ImageView homeTeamLogo;
    public final TextView homeTeamName;
    /**
     * The loading view is a ConstraintLayoutRootView, not a plain layout, so code that uses it
     * must expect that type.
     */
    public final ConstraintLayoutRootView loadingView;
    public final ConstraintLayout statisticsHeader;
    public final RecyclerView teamsRv;

    /**
     * Arguments follow the field order, and root is the top-level layout that holds all the
     * others.
     */
    public ScreenTeamsBinding(ConstraintLayout root, ImageView awayTeamLogo, TextView awayTeamName,
            LinearLayout emptyDataMessage, ImageView homeTeamLogo, TextView homeTeamName,
            ConstraintLayoutRootView loadingView, ConstraintLayout statisticsHeader, RecyclerView teamsRv) {
        this.root = root;
        this.awayTeamLogo = awayTeamLogo;
        this.awayTeamName = awayTeamName;
        this.emptyDataMessage = emptyDataMessage;
        this.homeTeamLogo = homeTeamLogo;
        this.homeTeamName = homeTeamName;
        this.loadingView = loadingView;
        this.statisticsHeader = statisticsHeader;
        this.teamsRv = teamsRv;
    }
}
