/*
 * Pool factory that makes a fresh SHA-256 MessageDigest, wrapped in a holder, on each create call;
 * if the algorithm is unavailable, NoSuchAlgorithmException is rethrown wrapped in a
 * RuntimeException.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MessageDigestFactory implements FactoryPools.Factory {
    @Override
    public final Object create() {
        try {
            SafeKeyGenerator.MessageDigestHolder messageDigestHolder = new SafeKeyGenerator.MessageDigestHolder(MessageDigest.getInstance("SHA-256"));
            return messageDigestHolder;
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            throw new RuntimeException(noSuchAlgorithmException);
        }
    }
}
