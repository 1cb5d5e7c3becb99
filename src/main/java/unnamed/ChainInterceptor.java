package unnamed;

/**
 * One step of an InterceptorChain: handles the chain it is handed.
 */
public interface ChainInterceptor {
    void intercept(Chain chain);

    /** The chain an interceptor is handed. */
    interface Chain {
    }
}
