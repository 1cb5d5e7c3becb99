/*
 * Wraps a media3 Format as a Typed value whose type code is always the same constant.
 */
package unnamed;

public final class TypedFormatWrapper implements Typed {
    public final androidx.media3.common.Format format;

    public TypedFormatWrapper(androidx.media3.common.Format format) {
        this.format = format;
    }

    @Override
    public final int getType() {
        // "strf" chunk id, little-endian
        return 1718776947;
    }
}
