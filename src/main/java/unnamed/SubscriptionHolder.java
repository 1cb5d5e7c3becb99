package unnamed;

import androidx.lifecycle.ViewModel;

public final class SubscriptionHolder extends ViewModel {

    public final iq disposables = new iq();

    /**
     * Releases everything held in disposables when cleared, calling c() before dispose().
     */
    @Override
    public final void onCleared() {
        disposables.c();
        disposables.dispose();
    }
}
