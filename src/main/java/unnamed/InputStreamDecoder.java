/*
 * Exposes a byte array as an InputStream through a ByteArrayInputStream, which reads the array in
 * place without copying it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class InputStreamDecoder implements ByteArrayLoader.ByteArrayDecoder<InputStream> {
    @Override
    public final InputStream decode(byte[] model) {
        return new ByteArrayInputStream(model);
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
