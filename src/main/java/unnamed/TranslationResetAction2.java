/*
 * A no-argument Kotlin callback that moves the owner's rich action view back to zero vertical
 * translation and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TranslationResetAction2 extends Lambda implements Function0 {
    public final RichPlayerView owner;

    @Override
    public final Object invoke() {
        RichPlayerView.getRichActionViewOf(owner).setTranslationY(0.0F);
        return Unit.INSTANCE;
    }

    public TranslationResetAction2(RichPlayerView owner) {
        super(0);
        this.owner = owner;
    }
}
