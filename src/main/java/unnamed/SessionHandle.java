package unnamed;

import prirono.util.DataException;

/**
 * The local end of an XML session: its user sends messages through it and closes it.
 */
public interface SessionHandle {
    void send(ConfigNode message) throws DataException;

    void close();
}
