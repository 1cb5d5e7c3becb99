package unnamed;

/**
 * An app event on RxBus: what happened (type) and what caused it (source), for the screens that
 * wait for one.
 */
public final class EventBusMessage {
    public static final int TYPE_INTERNET_AVAILABLE = 1;
    public static final int SOURCE_RESET_APP = 1;

    private final int type;
    private final int source;

    public EventBusMessage(int type, int source) {
        this.type = type;
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public int getSource() {
        return source;
    }
}
