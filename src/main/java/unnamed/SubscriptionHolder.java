package unnamed;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public final class SubscriptionHolder extends ViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Releases everything held in disposables when cleared, calling clear() before dispose().
     */
    @Override
    public final void onCleared() {
        disposables.clear();
        disposables.dispose();
    }
}
