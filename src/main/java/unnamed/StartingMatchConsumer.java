/*
 * Serves three LiveData streams of the starting-match screen with one observer class, chosen by
 * kind. A blackout response that needs no verification makes the daily-sports data source send an
 * activation request again with code "0". The result goes to a BlackOutObserver feeding the
 * source's blackOutUpdate. A non-zero load state hides the shimmer and the error message. Showcase
 * data is passed to the pager adapter.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cyneria.iq.mobil.provider.network.model.request.BlackOutRequest;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchFragment;
import com.cyneria.iq.models.BlackOutResponseModel;
import com.cyneria.iq.models.ShowCaseModel;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Dispatches on kind: 0 handles a blackout response, 1 shows the banners, any other value handles
 * the page's load-state integer.
 */
public final class StartingMatchConsumer implements Observer<Object> {
    /**
     * Fixed at construction; it decides both how onChanged casts its value and which branch runs.
     */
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
                    DailySportsDataSource dataSource = fragment.viewModel.dataSourceFactory.dataSource;
                    // The load state is reset to 0 before the request is sent again.
                    dataSource.pageNumber.setValue(0);
                    BlackOutRequest request = BlackOutRequest.create().setVerificationCode("0");
                    CompositeDisposable disposables = dataSource.subscriptions;
                    // Observed on the Android main thread, so the observer's callbacks run there.
                    Single<BlackOutResponseModel> single = dataSource.repository.activateBlackout(request).observeOn(AndroidSchedulers.mainThread());
                    BlackOutObserver observer = new BlackOutObserver(dataSource, dataSource.blackOutUpdate);
                    single.subscribe(observer);
                    // The observer is tracked in the data source's disposables.
                    disposables.add(observer);
                }
                return;
            }
            case 1: {
                ShowCaseModel showCase = (ShowCaseModel) o;
                // A null showcase leaves the adapter's current items in place.
                if (showCase != null) {
                    this.fragment.pagerAdapter.setItems(showCase.getShowCaseData());
                }
                return;
            }
            default: {
                StartingMatchFragment fragment = this.fragment;
                Integer state = (Integer) o;
                // State 0 or null leaves the shimmer and the error message as they are.
                if (state != null && state.intValue() != 0) {
                    fragment.setShimmerVisible(false);
                    fragment.contentErrorMessage.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
