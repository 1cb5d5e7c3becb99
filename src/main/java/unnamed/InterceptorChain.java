package unnamed;

import java.util.List;

public final class InterceptorChain implements ChainInterceptor.Chain {
    public List<ChainInterceptor> interceptors;
    /**
     * Starts at -1 so the first proceed(false) runs interceptor 0. If proceed(true) is called
     * first, get(-1) throws IndexOutOfBoundsException.
     */
    public int index = -1;
    public ChainRequest request;

    // Advances to the next interceptor unless told not to, lets it handle this chain and
    // returns the response held by the request.
    public final ChainResponse proceed(boolean forWebSocket) {
        if (!forWebSocket) {
            index++;
        }
        ChainInterceptor interceptor = interceptors.get(index);
        interceptor.intercept(this);
        return request.response;
    }

    public InterceptorChain(List<ChainInterceptor> interceptors, ChainRequest request) {
        this.interceptors = interceptors;
        this.request = request;
    }
}
