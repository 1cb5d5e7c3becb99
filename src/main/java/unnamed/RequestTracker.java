package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A class for tracking, canceling, and restarting requests.
 */
public final class RequestTracker {
  public boolean paused;
  /**
   * Weak keys let requests that nothing else holds be collected; pendingRequests keeps strong
   * references so paused requests survive.
   */
  public final Set<TrackedRequest> requests = Collections.newSetFromMap(new WeakHashMap<TrackedRequest, Boolean>());
  // Requests that were cleared while paused and are kept until they can run again.
  public final HashSet pendingRequests = new HashSet();

  /**
   * Stops tracking the given request and clears it. Returns {@code true} if the request was
   * removed or is null, {@code false} if the request was not found.
   */
  public final boolean cancelRequest(TrackedRequest request) {
    // A null request is treated as already cleared.
    if (request == null) {
      return true;
    }

    boolean isOwnedByUs = requests.remove(request);
    // Avoid short circuiting.
    isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
    if (isOwnedByUs) {
      request.clear();
    }
    return isOwnedByUs;
  }

  /** Restarts requests that aren't complete or running; while paused they are kept as pending. */
  public final void restartRequests() {
    // Iterating a snapshot keeps clear and begin from changing the set during the loop.
    for (TrackedRequest request : CollectionUtils.snapshot(requests)) {
      if (!request.isComplete() && !request.isRunning()) {
        // A request is cleared before it begins again, whether it starts now or waits as pending.
        request.clear();
        if (!paused) {
          request.begin();
        } else {
          pendingRequests.add(request);
        }
      }
    }
  }

  @Override
  public final String toString() {
    return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + paused + "}";
  }
}
