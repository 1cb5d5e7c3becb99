/*
 * Holds nine views of the statistics screen as final references that are set once in the
 * constructor and only read afterwards. It does no lookup, inflation or filling of its own.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the match statistics screen (screen_statistics), looked up by StatisticsFragment and
 * filled from the team or player statistics.
 */
public final class StatisticsBinding {
    public final ConstraintLayout root;
    public final ImageView awayTeamLogo;
    public final TextView awayTeamName;
    public final LinearLayout emptyDataMessage;
    public final ImageView homeTeamLogo;
    public final TextView homeTeamName;
    public final ConstraintLayoutRootView loadingView;
    public final ConstraintLayout statisticsHeader;
    public final RecyclerView statisticsRv;

    /**
     * After root, the parameters follow the alphabetical order of the field names. The home and
     * away logo and name parameters share types, so swapping home and away arguments still
     * compiles and only shows up on screen.
     */
    public StatisticsBinding(ConstraintLayout root, ImageView awayTeamLogo, TextView awayTeamName,
            LinearLayout emptyDataMessage, ImageView homeTeamLogo, TextView homeTeamName,
            ConstraintLayoutRootView loadingView, ConstraintLayout statisticsHeader, RecyclerView statisticsRv) {
        this.root = root;
        this.awayTeamLogo = awayTeamLogo;
        this.awayTeamName = awayTeamName;
        this.emptyDataMessage = emptyDataMessage;
        this.homeTeamLogo = homeTeamLogo;
        this.homeTeamName = homeTeamName;
        this.loadingView = loadingView;
        this.statisticsHeader = statisticsHeader;
        this.statisticsRv = statisticsRv;
    }
}
