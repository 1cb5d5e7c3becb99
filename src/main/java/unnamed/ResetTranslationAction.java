package unnamed;

import android.widget.FrameLayout;

import com.cyneria.luigiPlayer.player.PlayerView;

public final class ResetTranslationAction extends a41 implements qn0 {
    public final PlayerView playerView;

    public ResetTranslationAction(PlayerView playerView) {
        super(0);
        this.playerView = playerView;
    }

    /**
     * Moves the player container back to zero horizontal offset, clearing any earlier
     * translationX.
     */
    @Override
    public final Object invoke() {
        ((FrameLayout) this.playerView.binding.container).setTranslationX(0.0f);
        return k03.a;
    }
}
