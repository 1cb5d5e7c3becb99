package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Returns the fragment given at construction; it serves as the view-model owner.
 */
public final class FragmentProvider extends a41 implements qn0 {
    public final Fragment val$fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.val$fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.val$fragment;
    }
}
