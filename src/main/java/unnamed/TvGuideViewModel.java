package unnamed;

import androidx.lifecycle.ViewModel;

import com.cyneria.iq.models.TvGuideModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * One day's guide of one channel: data is created on the first request and kept with the view
 * model, as is the request itself.
 */
public final class TvGuideViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public LoadStatusLiveData<TvGuideModel> data;

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
