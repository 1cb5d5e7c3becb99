package unnamed;

/**
 * Base of AbstractCallbackTask: a callback told when its work starts.
 */
public abstract class CallbackBase {
    public abstract void onStart();
}
