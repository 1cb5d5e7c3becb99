package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced click listener whose subclasses need no view: a click runs doClick().
 */
public abstract class BaseClickListener extends DebouncingOnClickListener {

    @Override
    public final void doClick(View view) {
        doClick();
    }

    public abstract void doClick();
}
