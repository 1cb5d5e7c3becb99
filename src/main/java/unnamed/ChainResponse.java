package unnamed;

/**
 * The response an InterceptorChain returns.
 */
public interface ChainResponse {
}
