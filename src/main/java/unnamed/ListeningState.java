/*
 * Error-code state that records the node a ConnectionSink is attached to, plus a code and a value.
 * It prints itself as "Listening on <node>: <value>", or as "(listening on <node>)" through
 * setValue.
 */
package unnamed;

public final class ListeningState extends BaseState implements ErrorCode, ValueHolder3 {
    public final AttributedNode2 node;
    public final int code;
    public final Object value;

    /**
     * Copies code and source from another ErrorCode.
     */
    public ListeningState(ConnectionSink subscriber, ErrorCode source) {
        super();
        int code = source.getCode();
        // The stored value is the source's getSource() result. Copying another ListeningState
        // therefore stores that state object itself, because getSource here returns this rather
        // than value.
        Object value = source.getSource();
        this.node = subscriber.attributedNode;
        this.code = code;
        this.value = value;
    }

    public ListeningState(ConnectionSink subscriber, int code, Object value) {
        super();
        this.node = subscriber.attributedNode;
        this.code = code;
        this.value = value;
    }

    @Override
    public final int getCode() {
        return this.code;
    }

    @Override
    public final Object getSource() {
        return this;
    }

    @Override
    public final TextAppender appendTo(TextAppender appender) {
        appender.appendString("Listening on ").appendFormattable(this.node).appendString(": ");
        return appender.appendObject(this.value);
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final void setValue(TextAppender appender) {
        ((StringBuilderLite)appender.appendString("(listening on ").appendFormattable(this.node)).appendChar(')');
    }
}
