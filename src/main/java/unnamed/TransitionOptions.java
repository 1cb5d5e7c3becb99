package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Options for starting a screen with shared-element transitions.
 */
public final class TransitionOptions {

    /**
     * Shares each view under its transition name; a missing view, or one without a name, is left
     * out.
     */
    @SuppressWarnings("unchecked")
    public static Bundle create(Activity activity, View... views) {
        List<Pair<View, String>> sharedElements = new ArrayList<>();
        for (View view : views) {
            String transitionName = view != null ? ViewCompat.getTransitionName(view) : null;
            if (transitionName != null) {
                sharedElements.add(Pair.create(view, transitionName));
            }
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements.toArray(new Pair[0])).toBundle();
    }
}
