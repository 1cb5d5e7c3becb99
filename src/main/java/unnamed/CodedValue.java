/*
 * Pairs an int code with any value and exposes both through ErrorCode.
 */
package unnamed;

/**
 * A code paired with a value.
 */
public final class CodedValue implements ErrorCode {

    public final int code;
    public final Object value;

    public CodedValue(int errorCode, Object message) {
        code = errorCode;
        value = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        String codename = CodeNames.toName(code);
        // Compares by reference: the name prints alone only when value is the very object toName
        // returned, otherwise as {#name} then value.
        return (codename == value) ? codename : "{#" + codename + "}" + value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
