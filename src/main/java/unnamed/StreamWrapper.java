/*
 * Wraps the given stream in a ConvertingInputStream whose filter follows mode: 0 selects
 * Ia64BranchConverter, any other value X86BcjFilter; the host, length, context and header
 * arguments are ignored.
 */
package unnamed;

import java.io.InputStream;

public final class StreamWrapper extends StreamTransform {
    public final int mode;

    @Override
    public final InputStream transform(String host, InputStream inputStream, long contentLength, StreamContext response, byte[] headerData) {
        switch (mode) {
            case 0:
                return new ConvertingInputStream(inputStream, new Ia64BranchConverter());
            default:
                return new ConvertingInputStream(inputStream, new X86BcjFilter());
        }
    }

    public StreamWrapper(int i) {
        mode = i;
    }
}
