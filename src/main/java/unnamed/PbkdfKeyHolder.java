/*
 * Derives a secret key once, in the constructor. Each of the four string arguments is decoded with
 * KeyDecoder, and all four go with the constant 5000 to ErrorFactory2.deriveKey. The result is
 * cast to SecretKeySpec and stored in key, and any decoding or derivation exception reaches the
 * caller.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.spec.SecretKeySpec;

public final class PbkdfKeyHolder {
    public SecretKeySpec key;

    public PbkdfKeyHolder(String password, String tenantSaltBase64, String applicationId, String tenantId) throws InvalidKeySpecException,
            NoSuchAlgorithmException, IllegalArgumentException {
        this.key = (SecretKeySpec) ErrorFactory2.deriveKey(
                KeyDecoder.decode(password),
                KeyDecoder.decode(tenantSaltBase64),
                KeyDecoder.decode(applicationId),
                KeyDecoder.decode(tenantId),
                5000
        );
    }
}
