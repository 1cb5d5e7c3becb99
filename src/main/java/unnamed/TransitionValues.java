/*
 * Groups a view with a map of captured values and a list of transitions. Two instances are equal
 * when they refer to the same view instance and hold equal maps; the transition list plays no part
 * in equality or hashing.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final HashMap values = new HashMap();
    public View view;
    public final ArrayList<TransitionBase> transitions = new ArrayList<>();

    /**
     * Leaves view null; hashCode, and toString through it, need view to be set first.
     */
    @Deprecated
    public TransitionValues() {
    }

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TransitionValues)) {
            return false;
        }
        TransitionValues transitionValues = (TransitionValues) obj;
        if (this.view == transitionValues.view && this.values.equals(transitionValues.values)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses only what equals compares, so equal instances hash alike.
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Builds a header with the hex hash, a view line, then "    values:" with each entry
        // appended as "    key: value" plus a newline. The first entry follows "values:" on the
        // same line, e.g. "    values:    alpha: 1". Keys must be Strings, since the loop casts
        // the key set.
        StringBuilder sb = new StringBuilder("TransitionValues@");
        sb.append(Integer.toHexString(hashCode()));
        sb.append(":\n");
        String sb2 = sb.toString();
        StringBuilder sb3 = new StringBuilder();
        sb3.append(sb2);
        sb3.append("    view = ");
        sb3.append(this.view);
        sb3.append("\n");
        String sb4 = sb3.toString();
        StringBuilder sb5 = new StringBuilder();
        sb5.append(sb4);
        sb5.append("    values:");
        String str = sb5.toString();
        for (String key : (Set<String>) this.values.keySet()) {
            StringBuilder sb7 = new StringBuilder();
            sb7.append(str);
            sb7.append("    ");
            sb7.append(key);
            sb7.append(": ");
            sb7.append(this.values.get(key));
            sb7.append("\n");
            str = sb7.toString();
        }
        return str;
    }
}
