/*
 * Wraps a downstream Observer so that its signals arrive one at a time. The thread that sets
 * emitting delivers directly. Threads arriving meanwhile append NotificationLite-encoded signals
 * to queue, which the emitting thread drains until it finds the queue null. Once done is set,
 * onNext and onComplete are ignored, and a second onError goes to
 * ErrorHandlers.reportUndeliverable.
 */
package unnamed;

/**
 * Serializes access to the onNext, onError and onComplete methods
 * of another Observer.
 */
public final class SerializedObserver<T> implements Observer<T>, Disposable2 {
  public final Observer<? super T> downstream;

  public Disposable2 upstream;

  /**
   * Read and written only while holding this object's lock. It stays true while one thread is
   * delivering.
   */
  public boolean emitting;

  public AppendBuffer<Object> queue;

  public volatile boolean done;

  public SerializedObserver(Observer<? super T> actual) {
    this.downstream = actual;
  }

  @Override
  public void onSubscribe(Disposable2 d) {
    // Only a subscription that validate accepts is stored. The downstream then receives this
    // wrapper as its disposable, so its dispose calls reach upstream through dispose below.
    if (DisposableHelper.validate(this.upstream, d)) {
      this.upstream = d;

      downstream.onSubscribe(this);
    }
  }

  @Override
  public void onNext(T t) {
    if (done) {
      return;
    }

    // A null item disposes the upstream and becomes an error signal instead.
    if (t == null) {
      upstream.dispose();
      onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
      return;
    }

    synchronized (this) {
      // done is checked again under the lock, because a terminal call may have won the race after
      // the first check.
      if (done) {
        return;
      }
      if (emitting) {
        AppendBuffer<Object> q = queue;
        if (q == null) {
          q = new AppendBuffer<Object>();
          queue = q;
        }
        q.append(NotificationLite.next(t));
        return;
      }
      emitting = true;
    }

    downstream.onNext(t);

    // Each round takes the whole queue and sets it to null under the lock, so signals that arrive
    // during the drain go into a fresh queue for the next round. emitting is cleared only when the
    // queue is found empty under the lock, so no queued signal is left behind.
    for (;;) {
      AppendBuffer<Object> q;
      synchronized (this) {
        q = queue;
        if (q == null) {
          emitting = false;
          return;
        }
        queue = null;
      }

      // Each node holds four items and links to the next node in its last slot
      Object[] array = q.array;
      while (array != null) {
        for (int i = 0; i < 4; i++) {
          Object o = array[i];
          if (o == null) {
            break;
          }
          // A true result from acceptFull ends the drain and leaves emitting set, so no later
          // signal is delivered.
          if (NotificationLite.acceptFull(o, downstream)) {
            return;
          }
        }
        array = (Object[]) array[4];
      }
    }
  }

  @Override
  public void onError(Throwable t) {
    if (done) {
      ErrorHandlers.reportUndeliverable(t);
    } else {
      boolean reportError = false;
      synchronized (this) {
        if (done) {
          reportError = true;
        } else {
          // done is set before delivery on both paths, so later onNext and onComplete calls stop
          // at their first check.
          done = true;
          if (emitting) {
            AppendBuffer<Object> q = queue;
            if (q == null) {
              q = new AppendBuffer<Object>();
              queue = q;
            }
            Object err = NotificationLite.error(t);
            q.array[0] = err;
            return;
          }
          emitting = true;
        }
      }
      if (reportError) {
        ErrorHandlers.reportUndeliverable(t);
        return;
      }

      downstream.onError(t);
    }
  }

  @Override
  public void onComplete() {
    if (done) {
      return;
    }
    synchronized (this) {
      if (done) {
        return;
      }
      if (emitting) {
        AppendBuffer<Object> q = queue;
        if (q == null) {
          q = new AppendBuffer<Object>();
          queue = q;
        }
        q.append(NotificationLite.complete());
        return;
      }
      done = true;
      emitting = true;
    }

    downstream.onComplete();
  }

  @Override
  public void dispose() {
    // Requires a prior onSubscribe; otherwise upstream is null and this throws
    // NullPointerException.
    upstream.dispose();
  }
}
