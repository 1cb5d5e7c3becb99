package unnamed;

import com.cyneria.iq.mobil.provider.view.sport.detail.LiveMatchesGroupListFragment;

import io.reactivex.functions.Consumer;

/**
 * A sorting choice published on the bus reloads the fragment's match groups in that order.
 */
public final class GroupListEventHandler implements Consumer<Object> {
    public final LiveMatchesGroupListFragment fragment;

    public GroupListEventHandler(LiveMatchesGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) {
        if (event instanceof MutableInt) {
            fragment.categoryId = ((MutableInt) event).value;
            // Observed only while the list's view exists; a later onViewCreated observes the new
            // order.
            if (fragment.categoryAdapter != null && fragment.getView() != null) {
                fragment.observeCategories();
            }
        }
    }
}
