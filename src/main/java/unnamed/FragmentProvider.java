/*
 * Zero-argument function that returns the fragment captured at construction, for use where a
 * Function0 supplier is expected.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return (Fragment) fragment;
    }
}
