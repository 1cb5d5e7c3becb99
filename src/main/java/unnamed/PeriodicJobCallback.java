package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The rich player's periodic job: pushes the current match time and match id to its tabs.
 */
public final class PeriodicJobCallback extends Lambda<Unit> implements Function0<Unit> {
    public final RichPlayerView2 view;

    public PeriodicJobCallback(RichPlayerView2 view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Unit invoke() {
        RichPlayerView2.pushMatchInfo(this.view);
        return Unit.INSTANCE;
    }
}
