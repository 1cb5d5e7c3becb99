/*
 * A StopError that also carries a name and a value. withMessage rebuilds it with the same name and
 * value around a new message, so messages can nest; appendTo and toString skip every nested
 * ValuePath and print "[..]" followed by the innermost message.
 */
package unnamed;

public final class ValuePath
extends StopError
implements Addressable {
    public final String name;
    public final Object value;

    public ValuePath(String name, Object value, Object message) {
        super(message);
        this.name = name;
        this.value = value;
    }

    public final void setValue(TextAppender appender) {
        appender.appendString("..");
        String name = this.name;
        if (name != null) {
            appender.appendString(name);
        }
        Object value = this.value;
        if (value instanceof Class) {
            appender.appendString(((Class) value).getName());
        } else if (value == this.message) {
            appender.appendString("(just stop)");
        } else if (value == null) {
            appender.appendString("(null)");
        } else {
            appender.appendObject(value);
        }
    }

    @Override
    public final TextAppender appendTo(TextAppender appender) {
        TextAppender result = appender.appendString("[..]");
        Object inner = this.message;
        while (inner instanceof ValuePath) {
            inner = ((ValuePath) inner).message;
        }
        return result.appendObject(inner);
    }

    @Override
    public final String toString() {
        StringBuilderLite stringSlice = new StringBuilderLite();
        this.appendTo(stringSlice);
        return stringSlice.toString();
    }

    /**
     * Returns the message, not the value field.
     */
    @Override
    public final Object getValue() {
        return this.message;
    }

    @Override
    public final StopError withMessage(Object message) {
        return new ValuePath(this.name, this.value, message);
    }
}
