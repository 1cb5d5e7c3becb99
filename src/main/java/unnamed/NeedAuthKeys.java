package unnamed;

import java.util.HashSet;

/**
 * ErrorMessage keys with which the server says the session is gone and the user must log in
 * again.
 */
public final class NeedAuthKeys extends HashSet<String> {

    public NeedAuthKeys() {
        add("NEEDAUTH");
    }
}
