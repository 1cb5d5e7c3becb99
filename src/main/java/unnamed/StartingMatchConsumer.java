package unnamed;

import androidx.lifecycle.Observer;

import com.cyneria.iq.mobil.provider.network.model.request.BlackOutRequest;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchFragment;
import com.cyneria.iq.models.BlackOutResponseModel;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Dispatches on kind: 0 handles a blackout response, 1 updates the category adapter, any other
 * value handles a reloading-state integer.
 */
public final class StartingMatchConsumer implements Observer<Object> {
    public final int kind;
    public final StartingMatchFragment fragment;

    public StartingMatchConsumer(StartingMatchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0: {
                StartingMatchFragment fragment = this.fragment;
                BlackOutResponseModel model = (BlackOutResponseModel) o;
                // No verification needed: request the blackout state again with the default code
                if (model != null && !model.isVerificationRequired()) {
                    BlackoutViewModel viewModel = fragment.binding.blackoutLayout.viewModel;
                    // The reloading state is reset to 0 before the request is sent again.
                    viewModel.reloadingState.setValue(0);
                    BlackOutRequest request = BlackOutRequest.create().setVerificationCode("0");
                    DisposableSet disposables = viewModel.disposables;
                    // The response is observed on the main scheduler.
                    Single<BlackOutResponseModel> single = viewModel.repository.checkBlackOut(request).observeOn(AndroidSchedulers.mainThread());
                    BlackOutObserver observer = new BlackOutObserver(viewModel, viewModel.errorListener);
                    single.subscribe(observer);
                    // The observer is tracked in the view model's disposables.
                    disposables.add(observer);
                }
                return;
            }
            case 1:
                this.fragment.categoryAdapter.update((ModuleCategoryItem) o);
                return;
            default: {
                StartingMatchFragment fragment = this.fragment;
                Integer state = (Integer) o;
                // Null or 0 leaves the views as they are; any other state hides both reloading and
                // error views.
                if (state != null && state.intValue() != 0) {
                    fragment.showReloading(false);
                    fragment.showError(false);
                }
                return;
            }
        }
    }
}
