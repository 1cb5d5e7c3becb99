/*
 * Holds a layout's root ConstraintLayout and its PlayerView; getRoot returns that root, as
 * ViewBinding requires.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyneria.luigiPlayer.player.PlayerView;

public final class PlayerViewBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final PlayerView playerView;

    public PlayerViewBinding(ConstraintLayout root, PlayerView playerView) {
        this.root = root;
        this.playerView = playerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
