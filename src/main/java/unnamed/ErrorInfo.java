/*
 * Pairs an integer code with a description and exposes them through ErrorCode: getSource returns
 * the instance itself, and both getValue and toString return the description.
 */
package unnamed;

public final class ErrorInfo implements ErrorCode {
    public final int code;
    public final String description;

    public ErrorInfo(int i, String str) {
        this.code = i;
        this.description = str;
    }

    @Override // unnamed.ErrorCode
    public final int getCode() {
        return this.code;
    }

    @Override // unnamed.ErrorCode
    public final Object getSource() {
        return this;
    }

    @Override // unnamed.ErrorCode
    public final Object getValue() {
        return this.description;
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
