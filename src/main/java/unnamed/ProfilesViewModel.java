package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cyneria.iq.models.profiling.UserProfileItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Profiles of the account for the profile screen: the last loaded list (null after a failed
 * load) and the requests that load it, which end with the view model.
 */
public final class ProfilesViewModel extends ViewModel {

    public final MutableLiveData<List<UserProfileItem>> profiles = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
