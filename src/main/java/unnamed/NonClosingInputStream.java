/*
 * Passes reads through FilterInputStream to the wrapped stream, so the wrapped stream's lifetime
 * stays with whoever opened it.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class NonClosingInputStream extends FilterInputStream {

    public NonClosingInputStream(InputStream in) {
        super(in);
    }

    // Leaves the wrapped stream open.
    @Override
    public final void close() throws IOException {
    }
}
