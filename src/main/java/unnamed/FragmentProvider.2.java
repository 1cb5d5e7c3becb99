package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Supplies the fragment itself as the owner for the lazy view model lookup.
 */
public final class FragmentProvider extends LambdaBase implements NullaryFunction {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
