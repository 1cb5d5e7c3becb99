/*
 * A no-argument Kotlin function that sets the player view's container back to zero horizontal
 * translation and returns Unit.
 */
package unnamed;

import android.widget.FrameLayout;

import com.cyneria.luigiPlayer.player.PlayerView;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ResetTranslationAction extends Lambda implements Function0 {
    public final PlayerView playerView;

    public ResetTranslationAction(PlayerView playerView) {
        // Arity 0 matches Function0.
        super(0);
        this.playerView = playerView;
    }

    @Override
    public final Object invoke() {
        ((FrameLayout) this.playerView.getViewBinding().container).setTranslationX(0.0f);
        return Unit.INSTANCE;
    }
}
