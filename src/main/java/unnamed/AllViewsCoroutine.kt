package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

// Yields this view first, then every descendant when it is a ViewGroup
val View.allViews: Sequence<View>
    get() = sequence {
        yield(this@allViews)
        if (this@allViews is ViewGroup) {
            // descendants covers every level below, not only direct children.
            yieldAll(this@allViews.descendants)
        }
    }
