/*
 * Receives a rich-player response once and passes its data to the presenter's events live data,
 * but only when that data is a non-empty collection. Errors are only null-checked and then
 * ignored.
 */
package unnamed;

import com.cyneria.iq.models.richPlayer.RichResponse;

import io.reactivex.observers.DisposableSingleObserver;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public final class RichDataCallback extends DisposableSingleObserver {
    public final MatchActionsViewModel presenter;

    public RichDataCallback(MatchActionsViewModel presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object obj) {
        RichResponse richResponse = (RichResponse) obj;
        Intrinsics.checkNotNullParameter(richResponse, "data");
        // getData is cast to Collection, so a null or empty payload leaves the live data
        // unchanged.
        Collection data = (Collection) richResponse.getData();
        if (!(data == null || data.isEmpty())) {
            LoadStatusLiveData liveData = (LoadStatusLiveData) this.presenter.eventsLiveData;
            liveData.setValue(richResponse.getData());
        }
    }

    @Override
    public final void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
    }
}
