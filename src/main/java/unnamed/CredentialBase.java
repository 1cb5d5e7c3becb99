/*
 * Abstract base holding a credential's name and callback for subclasses; the nested logger sends
 * each message to Logger3.logInfo under one fixed tag.
 */
package unnamed;

public abstract class CredentialBase {
    public String name;
    public CredentialCallback callback;

    public CredentialBase(String name, CredentialCallback credentialCallback) {
        this.callback = credentialCallback;
        this.name = name;
    }

    public static final class CredentialLogger implements LogSink {
        public final String tag = "UCS-Credential";

        public final void log(String message) {
            Logger3.logInfo(this.tag, message);
        }
    }
}
