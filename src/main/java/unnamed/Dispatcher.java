package unnamed;

/**
 * The process's default sink of the stream client, one for all sessions (Holder.value); each
 * session hands it to the components it starts.
 */
public class Dispatcher {

    public static final class Holder {
        public static final Object value = new Dispatcher();
    }
}
