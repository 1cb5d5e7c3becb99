package unnamed;

import android.view.View;

/**
 * Click on a row of the player's episode list. Row 0 is the series header, so row n plays
 * episode n - 1.
 */
public final class EpisodeClickListener implements View.OnClickListener {
    public final EpisodeSelectorView view;
    public final int position;

    public EpisodeClickListener(EpisodeSelectorView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EpisodeSelectorView.onEpisodeClicked(this.view, this.position - 1);
    }
}
