/*
 * Holds up to three transition objects, each paired with a view list. When apply runs, it passes
 * every non-null transition with its views to the TransitionSupport's replaceTargets. accept
 * detaches this listener from whichever transition it is given.
 */
package unnamed;

import java.util.ArrayList;

// Replaces the targets of the stored transitions when started and unregisters itself afterwards.
public final class DeferredTransition extends TransitionListenerBase {
    public final TransitionSupport transitionImpl;
    public final Object firstTransition;
    public final ArrayList firstViews;
    public final Object secondTransition;
    public final ArrayList secondViews;
    public final Object thirdTransition;
    public final ArrayList thirdViews;

    public DeferredTransition(TransitionSupport impl, Object t1, ArrayList views1, Object t2, ArrayList views2) {
        transitionImpl = impl;
        firstTransition = t1;
        firstViews = views1;
        secondTransition = null;
        secondViews = null;
        // Only two pairs come in through this constructor. The second argument pair fills the
        // third slot and the middle slot stays null, so apply skips it.
        thirdTransition = t2;
        thirdViews = views2;
    }

    @Override
    public void accept(TransitionBase px) {
        px.removeListener(this);
    }

    @Override
    public void apply() {
        if (firstTransition != null) {
            transitionImpl.replaceTargets(firstTransition, firstViews, null);
        }
        if (secondTransition != null) {
            transitionImpl.replaceTargets(secondTransition, secondViews, null);
        }
        if (thirdTransition != null) {
            transitionImpl.replaceTargets(thirdTransition, thirdViews, null);
        }
    }
}
