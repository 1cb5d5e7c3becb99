/*
 * Acts as a Kotlin no-argument callback for a CastPlayerView. Each invoke starts an OttStatusTask
 * that reports to a new CastStatusCallback for that view, then calls updateTimeBar on the view,
 * and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ReloadAction extends Lambda<Unit> implements Function0<Unit> {
    public final CastPlayerView owner;

    @Override
    public final Unit invoke() {
        CastPlayerView self = this.owner;
        CastPlayerView.Companion companion = CastPlayerView.Companion;
        CastStatusCallback callback = new CastStatusCallback(self);
        OttStatusTask task = new OttStatusTask(callback);
        task.execute(new Void[0]);
        this.owner.updateTimeBar();
        return Unit.INSTANCE;
    }

    public ReloadAction(CastPlayerView owner) {
        // An arity of 0 matches the Function0 interface.
        super(0);
        this.owner = owner;
    }
}
