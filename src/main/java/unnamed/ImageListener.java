package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The view model behind a rich-player tab (ImageFragment.listener). The tab hands it the match id
 * (its primary text) and the match time (its secondary text, the player's time in UTC, moved on
 * once a minute), and it loads the tab's data again whenever either changes.
 */
public abstract class ImageListener extends ViewModel {
    public String matchId;
    public String matchTime;

    public void setPrimaryText(String text) {
        onMatchIdChanged(text);
    }

    public void setSecondaryText(String text) {
        onSecondaryTextChanged(text);
    }

    public void onMatchIdChanged(String matchId) {
        if (matchId != null && !matchId.equals(this.matchId)) {
            this.matchId = matchId;
            reload();
        }
    }

    public void onSecondaryTextChanged(String matchTime) {
        if (matchTime != null && !matchTime.equals(this.matchTime)) {
            this.matchTime = matchTime;
            reload();
        }
    }

    private void reload() {
        if (this.matchId != null && this.matchTime != null) {
            load(this.matchId, this.matchTime);
        }
    }

    /**
     * Loads the tab's data of the match as it stood at matchTime.
     */
    protected abstract void load(String matchId, String matchTime);
}
