/*
 * Kotlin no-argument lambda that puts the player's rich action view back to its resting vertical
 * position by setting translationY to zero, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TranslationResetAction extends Lambda implements Function0 {
    public final RichPlayerView owner;

    public TranslationResetAction(RichPlayerView owner2) {
        super(0);
        this.owner = owner2;
    }

    @Override
    public final Object invoke() {
        RichPlayerView.getRichActionViewOf(this.owner).setTranslationY(0.0f);
        return Unit.INSTANCE;
    }
}
