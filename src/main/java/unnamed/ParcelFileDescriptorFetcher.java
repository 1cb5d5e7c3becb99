/*
 * Opens a content URI as a ParcelFileDescriptor for its ContentFetcher base and closes it again
 * when the base is done. The base class receives the resolver and URI at construction, while open,
 * getDataClass and closeData supply the steps specific to descriptors.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileDescriptorFetcher extends ContentFetcher {

    public ParcelFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public final ParcelFileDescriptor open(Uri uri, ContentResolver contentResolver)
                            throws FileNotFoundException {
        // Mode "r" opens the content read-only.
        AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        // A provider can return null here; that case becomes a FileNotFoundException naming the
        // URI, the exception the method declares.
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        // Only the inner ParcelFileDescriptor is returned, so the start offset and length held by
        // the asset descriptor are not passed on.
        return assetFileDescriptor.getParcelFileDescriptor();
    }

    @Override
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    /**
     * data must be the ParcelFileDescriptor that open returned; any other object fails with
     * ClassCastException.
     */
    @Override
    public final void closeData(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }
}
