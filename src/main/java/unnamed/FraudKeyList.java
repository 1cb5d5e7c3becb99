/*
 * Mutable list that starts out holding two fixed fraud key names.
 */
package unnamed;

import java.util.ArrayList;

public final class FraudKeyList extends ArrayList<String> {
    public FraudKeyList() {
        add("LOGIN_FRAUD_SES_KEY");
        add("FW_USER_FRAUD");
    }
}
