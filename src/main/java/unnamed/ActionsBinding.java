/*
 * Holds the views of one screen so callers can read and fill them without looking them up again.
 * The constructor only stores each argument in its final field, and five fields take a different
 * name from their parameter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the match actions screen (screen_actions), looked up by MatchActionsFragment and
 * filled from the match info by ResultDispatcher.
 */
public final class ActionsBinding {
    public final LinearLayout root;
    public final ImageView actionsAwayTeamLogo;
    public final TextView actionsAwayTeamName;
    public final LinearLayout actionsBottom;
    public final ImageView actionsHomeTeamLogo;
    public final TextView actionsHomeTeamName;
    public final RecyclerView actionsRv;
    public final TextView matchInfoTitle;
    public final ConstraintLayout actionsTop;
    public final ImageView awayTeamLogo;
    public final TextView awayTeamName;
    public final TextView awayScore;
    public final LinearLayout emptyDataMessage;
    public final ImageView homeTeamLogo;
    public final TextView homeTeamName;
    public final TextView homeScore;
    /**
     * Nested binding for the included placeholder, kept whole so its root can be shown or hidden
     * on its own.
     */
    public final ActionsLoadingBinding loadingView;
    public final TextView matchTime;
    public final TextView mainRefereeName;
    public final TextView venueName;
    public final TextView varRefereeName;

    /**
     * Arguments are matched by position only, and many share a type. Swapping two TextViews, say
     * homeTeamName and awayTeamName, still compiles but fills the wrong view.
     */
    public ActionsBinding(LinearLayout root, ImageView actionsAwayTeamLogo, TextView actionsAwayTeamName,
            LinearLayout actionsBottom, ImageView actionsHomeTeamLogo, TextView actionsHomeTeamName,
            RecyclerView actionsRv, TextView actionsTitle, ConstraintLayout actionsTop, ImageView awayTeamLogo,
            TextView awayTeamName, TextView awayTeamScore, LinearLayout emptyDataMessage, ImageView homeTeamLogo,
            TextView homeTeamName, TextView homeTeamScore, ActionsLoadingBinding loadingView, TextView matchTime,
            TextView refereeName, TextView stadiumName, TextView varRefereeName) {
        this.root = root;
        this.actionsAwayTeamLogo = actionsAwayTeamLogo;
        this.actionsAwayTeamName = actionsAwayTeamName;
        this.actionsBottom = actionsBottom;
        this.actionsHomeTeamLogo = actionsHomeTeamLogo;
        this.actionsHomeTeamName = actionsHomeTeamName;
        this.actionsRv = actionsRv;
        // The actionsTitle view is exposed as matchInfoTitle.
        this.matchInfoTitle = actionsTitle;
        this.actionsTop = actionsTop;
        this.awayTeamLogo = awayTeamLogo;
        this.awayTeamName = awayTeamName;
        // awayTeamScore and homeTeamScore are stored as awayScore and homeScore.
        this.awayScore = awayTeamScore;
        this.emptyDataMessage = emptyDataMessage;
        this.homeTeamLogo = homeTeamLogo;
        this.homeTeamName = homeTeamName;
        this.homeScore = homeTeamScore;
        this.loadingView = loadingView;
        this.matchTime = matchTime;
        // refereeName becomes mainRefereeName and stadiumName becomes venueName, next to
        // varRefereeName, which keeps its name.
        this.mainRefereeName = refereeName;
        this.venueName = stadiumName;
        this.varRefereeName = varRefereeName;
    }
}
