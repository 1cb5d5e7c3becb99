package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the avatar choices of ProfileAvatarFragment and the requests that load them.
 */
public final class ProfileAvatarViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<List<String>> profileIcons = new MutableLiveData<>();

    @Override
    protected final void onCleared() {
        disposables.dispose();
    }
}
