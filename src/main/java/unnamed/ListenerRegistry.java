package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry extends BaseRegistry {
    /**
     * Copy-on-write lets listeners be iterated while others are added or removed.
     */
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    // The shared set of session listeners, run together when the registry fires.
    public static final ListenerRunnable INSTANCE = new ListenerRunnable();


}
