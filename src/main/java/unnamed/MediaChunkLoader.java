/*
 * Loads the initialization and index data of one DASH representation as a background task and
 * returns the resulting ChunkIndex, or null. compute picks an extractor by MIME type and wraps it
 * in a BundledChunkExtractor. It then feeds it the init and index ranges through
 * DashUtil.loadInitializationData and reads the seek map it built. The factory, track index and
 * representation are fixed at construction.
 */
package unnamed;

import java.util.Objects;

public final class MediaChunkLoader extends BlockingFutureTask {
   public final androidx.media3.datasource.a dataSourceFactory;
   public final int chunkIndex;
   public final Representation chunkSource;

   public MediaChunkLoader(
      androidx.media3.datasource.a dataSourceFactory, int chunkIndex, Representation chunkSource
   ) {
      super();
      this.dataSourceFactory = dataSourceFactory;
      this.chunkIndex = chunkIndex;
      this.chunkSource = chunkSource;
   }

   @Override
   public final Object compute() throws Exception {
      androidx.media3.datasource.a dataSource = this.dataSourceFactory;
      int trackIndex = this.chunkIndex;
      Representation representation = this.chunkSource;
      // A representation without an initialization URI returns null straight away.
      if (representation.initializationUri != null) {
         androidx.media3.common.a format = representation.format;
         String mimeType = format.m;
         // WebM content uses the Matroska extractor, everything else fragmented MP4
         Extractor extractor = mimeType != null && (mimeType.startsWith("video/webm") || mimeType.startsWith("audio/webm"))
            ? new MatroskaExtractor(SubtitleParser.Factory.UNSUPPORTED, 2)
            : new FragmentedMp4Extractor(SubtitleParser.Factory.UNSUPPORTED, 32);
         // chunkIndex is passed as the extractor's track index.
         BundledChunkExtractor chunkExtractor = new BundledChunkExtractor(extractor, trackIndex, format);
         try {
            RangedUri initializationUri = representation.initializationUri;
            Objects.requireNonNull(initializationUri);
            RangedUri indexUri = representation.getIndexUri();
            // Without an index URI no data is loaded at all.
            if (indexUri != null) {
               // The init and index ranges are merged against the first base URL when they are
               // contiguous parts of the same resource, so that one load covers both.
               RangedUri mergedUri = initializationUri.attemptMerge(indexUri, representation.baseUrls.get(0).url);
               if (mergedUri == null) {
                  // Ranges that cannot be merged are loaded in two calls, the init range first and
                  // then the index range.
                  DashUtil.loadInitializationData(dataSource, representation, chunkExtractor, initializationUri);
               } else {
                  indexUri = mergedUri;
               }
               DashUtil.loadInitializationData(dataSource, representation, chunkExtractor, indexUri);
            }
         } finally {
            // Released in finally, so the extractor is freed even when loading throws; the
            // exception still leaves compute.
            chunkExtractor.release();
         }
         SeekMap seekMap = chunkExtractor.seekMap;
         // Only a ChunkIndex seek map is returned; any other kind of seek map gives null.
         if (seekMap instanceof ChunkIndex) {
            return (ChunkIndex) seekMap;
         }
      }
      return null;
   }
}
