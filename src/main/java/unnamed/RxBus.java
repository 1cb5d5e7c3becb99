package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * The app's one event bus: an event published anywhere reaches every current subscriber, or the
 * observers of its type. Events published before a subscription are not replayed.
 */
public final class RxBus {
    private static RxBus instance;
    private final PublishSubject<Object> subject = PublishSubject.create();

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }

    public void publish(Object event) {
        subject.onNext(event);
    }

    /**
     * The handler gets every event until the owner is destroyed.
     */
    public void subscribe(LifecycleOwner owner, Consumer<Object> handler) {
        final Disposable disposable = subject.subscribe(handler);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
