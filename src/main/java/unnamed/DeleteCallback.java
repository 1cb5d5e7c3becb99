package unnamed;

import android.view.View;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.favorite.FavoriteListFragment;
import com.cyneria.iq.models.BasicResponseModel;

/**
 * Answer to removing the selected favourites: a body resets the list (selection cleared, edit mode
 * left, list loaded again); no body only stops the busy wheel, after the base class has reported
 * the error.
 */
public final class DeleteCallback extends ApiResponseObserver<BasicResponseModel> {

    public final FavoriteListPresenter presenter;

    public DeleteCallback(FavoriteListPresenter presenter) {
        super(GlobalState.getAppContext());
        this.presenter = presenter;
    }

    @Override
    public void onResult(BasicResponseModel result, ErrorModel error) {
        super.onResult(result, error);
        FavoriteListFragment fragment = (FavoriteListFragment) presenter.view;
        // Answers that arrive after the fragment is detached or its view is destroyed are dropped.
        if (!fragment.isAdded() || fragment.getView() == null) {
            return;
        }
        if (result != null) {
            fragment.resetListState();
        } else {
            fragment.busyWheel.setVisibility(View.GONE);
        }
    }
}
