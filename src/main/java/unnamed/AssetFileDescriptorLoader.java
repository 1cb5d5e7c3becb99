/*
 * Opens a content Uri as a read-only AssetFileDescriptor through the ContentResolver given to the
 * ContentFetcher base, and closes it again later. getDataClass reports that descriptor type, and
 * close expects the same object that open returned.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorLoader extends ContentFetcher {
   public AssetFileDescriptorLoader(ContentResolver resolver, Uri uri) {
      super(resolver, uri);
   }

   public final Class<AssetFileDescriptor> getDataClass() {
      return AssetFileDescriptor.class;
   }

   public final void close(Object assetFileDescriptor) throws IOException {
      ((AssetFileDescriptor) assetFileDescriptor).close();
   }

   public final Object open(Uri uri, ContentResolver resolver)
           throws FileNotFoundException {
      AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r");
      // A null descriptor becomes a FileNotFoundException naming the Uri, so callers never receive
      // null from open.
      if (descriptor == null) {
         throw new FileNotFoundException("FileDescriptor is null for: " + uri);
      } else {
         return descriptor;
      }
   }
}
