/*
 * Holds a single UriByteCache, built with 5, as a public field.
 */
package unnamed;

public final class ImageCache {

        public final UriByteCache cache = new UriByteCache(5);

    public ImageCache() {
    }

}
