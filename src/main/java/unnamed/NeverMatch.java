/*
 * A Filter3 that rejects every input whatever the options are, plus a factory that hands back the
 * shared instance for any request context.
 */
package unnamed;

public final class NeverMatch<R> implements Filter3<R> {

    public static final NeverMatch<?> INSTANCE = new NeverMatch<>();
    public static final NeverMatchFactory FACTORY = new NeverMatchFactory<>();

    @Override
    public final boolean matches(Object input, Filter3.Options opt) {
        return false;
    }

    public static final class NeverMatchFactory<R> implements OperationFactory<R> {
        @Override
        public final Filter3 create(RequestContext ctx) {
            return INSTANCE;
        }
    }
}
