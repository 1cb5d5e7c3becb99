/*
 * Indexes request entries by their getInterface() value in a per-instance map; a later entry with
 * the same interface replaces the earlier one.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class RequestRegistry {

    public static HashMap sCacheByName = new HashMap<>();
    public static HashMap sCacheById = new HashMap<>();
    public HashMap requestMap = new HashMap<>();

    public RequestRegistry(List<RequestEntry> requests, Context context) {
        new HashMap<>();
        addRequests(requests);
    }

    public final void addRequests(List list) {
        // A null list is ignored, but a null element throws NullPointerException.
        if (list == null) return;
        for (RequestEntry request : (List<RequestEntry>) list) {
            Objects.requireNonNull(request);
            requestMap.put(request.getInterface(), request);
        }
    }
}
