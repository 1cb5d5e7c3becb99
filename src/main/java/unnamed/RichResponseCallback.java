/*
 * Publishes a rich player response to the presenter's resultLiveData: a list of the data when it
 * is non-empty, otherwise null. Errors also publish null, so observers see null for both failure
 * and no results.
 */
package unnamed;

import com.cyneria.iq.models.richPlayer.RichResponse;

import io.reactivex.observers.DisposableSingleObserver;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RichResponseCallback extends DisposableSingleObserver {
	public final RichPlayerPresenter presenter;
	@Override
	public final void onSuccess(Object obj) {
		RichResponse richResponse = (RichResponse) obj;
		Intrinsics.checkNotNullParameter(richResponse, "data");
		// The data must be a List; it is read as a Collection only for the emptiness check.
		Collection data = (Collection) richResponse.getData();
		boolean empty = true;
		if (data != null && !data.isEmpty()) {
			empty = false;
		}
		if (empty) {
			this.presenter.resultLiveData.setValue(null);
		} else {
			// toList publishes a separate list rather than the response's own.
			this.presenter.resultLiveData.setValue(CollectionsKt.toList((List) richResponse.getData()));
		}
	}
	public RichResponseCallback(final RichPlayerPresenter richVideoPlayerPresenter) {
		super();
		this.presenter = richVideoPlayerPresenter;
	}
	@Override
	public final void onError(Throwable th) {
		Intrinsics.checkNotNullParameter(th, "e");
		this.presenter.resultLiveData.setValue(null);
	}
}
