package unnamed;

/**
 * The request an InterceptorChain carries; it holds the response the chain returns.
 */
public class ChainRequest {
    public ChainResponse response;
}
