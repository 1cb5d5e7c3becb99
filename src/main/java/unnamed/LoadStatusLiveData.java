package unnamed;

import android.os.Looper;

import androidx.lifecycle.MediatorLiveData;

/**
 * Live value of a screen or data source: the load state, the current data source of a paging
 * factory, or a loaded list. Data sources running on a background thread post their values.
 */
public class LoadStatusLiveData<T> extends MediatorLiveData<T> {

    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }
}
