package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * The rich player's presenter that RichResponseCallback fills: the list of the last answer, or
 * null when the answer lists nothing. Nothing in this version makes it.
 */
public final class RichPlayerPresenter {
    public final MutableLiveData<List<?>> resultLiveData = new MutableLiveData<>();
}
