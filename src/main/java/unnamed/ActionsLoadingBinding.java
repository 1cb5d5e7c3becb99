package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the loading placeholder included in the match actions screen (loading_view). Only the
 * root is read; it is hidden once the match info or the events arrive.
 */
public final class ActionsLoadingBinding {
    public final ConstraintLayout root;

    public ActionsLoadingBinding(ConstraintLayout root, View actionsAwayTeamLogo, View actionsAwayTeamName,
            View actionsHomeTeamLogo, View actionsHomeTeamName, ConstraintLayout actionsTop, View awayTeamLogo,
            View awayTeamName, View homeTeamLogo, View homeTeamName, View homeTeamScore, View scoreSeparator) {
        this.root = root;
    }
}
