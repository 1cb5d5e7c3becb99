package unnamed;

import java.util.HashSet;

/**
 * ErrorMessage keys with which the server says the session was closed as a fraudulent one.
 */
public final class FraudSessionKeys extends HashSet<String> {

    public FraudSessionKeys() {
        add("FRAUD_SESSION");
    }
}
