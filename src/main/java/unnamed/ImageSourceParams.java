/*
 * Holds the image header parsers, pools and content resolver needed to read an image source, plus
 * shared decode options.
 */
package unnamed;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public final class ImageSourceParams {
    public static final CoreUtils defaultOptions = new CoreUtils();
    public final DataAccess arrayPool;
    public final ContentResolver contentResolver;
    public final CoreUtils options;
    public final ParserPool parserPool;
    public final List<ImageHeaderParser> parsers;

    public ImageSourceParams(List<ImageHeaderParser> parsers, ParserPool parserPool, DataAccess arrayPool,
                             ContentResolver contentResolver) {
        // options is not a constructor argument; every instance shares the static defaultOptions.
        this.options = defaultOptions;
        this.parserPool = parserPool;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
