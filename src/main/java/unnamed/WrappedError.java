package unnamed;

/**
 * An error that wraps another error or message; it reports the wrapped error's code and value.
 */
public final class WrappedError implements ErrorCode {
    public final Object wrapped;

    public WrappedError(Object wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * How many WrappedError layers stand around the innermost value; 0 for one never wrapped.
     */
    public static int count(Object error) {
        int layers = 0;
        while (error instanceof WrappedError) {
            layers++;
            error = ((WrappedError) error).wrapped;
        }
        return layers;
    }

    // A wrapped message that is no error gets the generic code 40025.
    @Override
    public int getCode() {
        return this.wrapped instanceof ErrorCode ? ((ErrorCode) this.wrapped).getCode() : 40025;
    }

    @Override
    public Object getValue() {
        return this.wrapped instanceof ErrorCode ? ((ErrorCode) this.wrapped).getValue() : this.wrapped;
    }

    @Override
    public String toString() {
        return String.valueOf(this.wrapped);
    }
}
