/*
 * Callback interface with one method that receives a media3 Metadata object.
 */
package unnamed;

import androidx.media3.common.Metadata;

public interface MetadataOutput {
   void onMetadata(Metadata metadata);
}
