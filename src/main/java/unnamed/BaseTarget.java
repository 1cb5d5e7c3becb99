package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A base implementation of {@link ImageTarget} that provides empty method implementations.
 *
 * @param <Z> The type of resource delivered to this target.
 */
@Deprecated
public abstract class BaseTarget<Z> implements ImageTarget<Z> {
    /**
     * Null until setRequest is called; getRequest returns whatever was last set.
     */
    public Request request;

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Final, so subclasses cannot hook destruction; every other callback is an empty hook to
     * override selectively.
     */
    @Override
    public final void onDestroy() {
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
