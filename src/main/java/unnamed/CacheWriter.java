/*
 * Copies a requested byte range into a media cache. It moves a cursor from the request's start
 * toward its end. Positive amounts returned by the cache are skipped without reading. For other
 * amounts it opens the data source for a block, either bounded or open-ended, and drains that
 * block in buffer-sized reads. The shared state is the cursor position, endPosition (-1 while the
 * total length is unknown) and a running byte counter, and each change is reported to the optional
 * listener. cache() blocks the calling thread and can be stopped from another thread by setting
 * isCanceled, which surfaces as an InterruptedIOException at the next check.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.cache.Cache;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;

public final class CacheWriter {
   public final androidx.media3.datasource.cache.a dataSource;
   public final Cache cache;
   public final DataSpec dataSpec;
   public final byte[] buffer;
   public final ProgressListener listener;
   public final String cacheKey;
   public long position;
   /**
    * Stays -1 while the end is unknown; setEndPosition can fill it in once a block reveals the
    * real length.
    */
   public long endPosition;
   /**
    * Starts from the value returned by the cache lookup in cache() and then grows by every byte
    * read.
    */
   public long bytesAlreadyCached;
   /**
    * Volatile so that a cancel requested on another thread is seen by the reading loop.
    */
   public volatile boolean isCanceled;

   public CacheWriter(androidx.media3.datasource.cache.a dataSource, DataSpec dataSpec, byte[] temporaryBuffer, ProgressListener listener) {
      this.dataSource = dataSource;
      this.cache = dataSource.a;
      this.dataSpec = dataSpec;
      // Without a caller buffer, 131072 bytes (128 KiB) are allocated, and each read fills at most
      // buffer.length bytes.
      this.buffer = temporaryBuffer == null ? new byte[131072] : temporaryBuffer;
      this.listener = listener;
      this.cacheKey = ((CacheKeyFactory) dataSource.e).describeRequest(dataSpec);
      this.position = dataSpec.position;
   }

   public final void cache() throws IOException {
      this.checkCanceled();
      // The cancel check comes first, so a writer that is already cancelled does no work.
      this.bytesAlreadyCached = this.cache.d(this.cacheKey, this.dataSpec.position, this.dataSpec.length);
      // With a known length the end is start plus length; for example, position 100 and length 50
      // give endPosition 150.
      if (this.dataSpec.length != -1L) {
         this.endPosition = this.dataSpec.position + this.dataSpec.length;
      } else {
         long contentLength = MediaPlaybackHelper.getExoLength(this.cache.b(this.cacheKey));
         this.endPosition = contentLength != -1L ? contentLength : -1L;
      }

      if (this.listener != null) {
         this.listener.onProgress(this.getCachedBytes(), this.bytesAlreadyCached, 0L);
      }

      // With an unknown end the loop keeps going until some block read to exhaustion sets
      // endPosition.
      while(this.endPosition == -1L || this.position < this.endPosition) {
         this.checkCanceled();
         long blockLength;
         if (this.endPosition == -1L) {
            // Long.MAX_VALUE stands for an open-ended block when the end is unknown.
            blockLength = Long.MAX_VALUE;
         } else {
            blockLength = this.endPosition - this.position;
         }

         long skipLength = this.cache.f(this.cacheKey, this.position, blockLength);
         // A positive result is skipped without reading; for example, at position 100 a result of
         // 20 moves the cursor to 120.
         if (skipLength > 0L) {
            this.position += skipLength;
         } else {
            // A non-positive result, once negated, is the length of the block to fetch; for
            // example, -30 means read 30 bytes from 120. Long.MAX_VALUE is turned into -1, meaning
            // open-ended.
            skipLength = -skipLength;
            if (skipLength == Long.MAX_VALUE) {
               skipLength = -1L;
            }

            long position = this.position;
            boolean readBlockToEnd = true;
            // readBlockToEnd stays true when the block reaches endPosition (120 + 30 == 150) or is
            // open-ended. It is false for a bounded block that stops short, whose length therefore
            // cannot fix the end.
            if (position + skipLength == this.endPosition) {
               readBlockToEnd = true;
            } else if (skipLength != -1L) {
               readBlockToEnd = false;
            }

            // Set once the bounded request could be opened; otherwise an unbounded one is tried.
            boolean isOpened = true;
            long resolvedLength;
            if (skipLength != -1L) {
               Uri uri = this.dataSpec.uri;
               long uriPosition = this.dataSpec.uriPosition;
               int httpMethod = this.dataSpec.httpMethod;
               byte[] httpBody = this.dataSpec.httpBody;
               Map<String, String> httpRequestHeaders = this.dataSpec.httpRequestHeaders;
               String key = this.dataSpec.key;
               int flags = this.dataSpec.flags;
               Object tag = this.dataSpec.tag;
               if (uri == null) {
                  throw new IllegalStateException("The uri must be set.");
               }

               // Copies the original request with only the position and length replaced by this
               // block's.
               DataSpec boundedSpec = new DataSpec(uri, uriPosition, httpMethod, httpBody, httpRequestHeaders, position, skipLength, key, flags, tag);

               try {
                  resolvedLength = this.dataSource.a(boundedSpec);
               } catch (IOException e) {
                  // The source is closed before the unbounded retry below, so the retry starts
                  // from a closed source.
                  AnalyticsTracker.closeQuietly(this.dataSource);
                  resolvedLength = -1L;
                  isOpened = false;
               }
            } else {
               resolvedLength = -1L;
               isOpened = false;
            }

            if (!isOpened) {
               this.checkCanceled();
               Uri uri = this.dataSpec.uri;
               long uriPosition = this.dataSpec.uriPosition;
               int httpMethod = this.dataSpec.httpMethod;
               byte[] httpBody = this.dataSpec.httpBody;
               Map<String, String> httpRequestHeaders = this.dataSpec.httpRequestHeaders;
               String key = this.dataSpec.key;
               int flags = this.dataSpec.flags;
               Object tag = this.dataSpec.tag;
               if (uri == null) {
                  throw new IllegalStateException("The uri must be set.");
               }

               // The open-ended retry starts at the same position; if it also fails to open, the
               // IOException propagates out of cache().
               DataSpec unboundedSpec = new DataSpec(uri, uriPosition, httpMethod, httpBody, httpRequestHeaders, position, -1L, key, flags, tag);

               try {
                  resolvedLength = this.dataSource.a(unboundedSpec);
               } catch (IOException e) {
                  AnalyticsTracker.closeQuietly(this.dataSource);
                  throw e;
               }
            }

            int totalRead;
            try {
               // When the block runs to the end and the source reports a length, the end is set
               // provisionally; for example, position 0 and resolved length 500 give endPosition
               // 500.
               if (readBlockToEnd && resolvedLength != -1L) {
                  this.setEndPosition(resolvedLength + position);
               }

               totalRead = 0;
               int read = 0;
               while (read != -1) {
                  this.checkCanceled();
                  // Reading stops when the source returns -1. Each chunk adds to the counter and
                  // fires the listener with that chunk's size.
                  read = this.dataSource.read(this.buffer, 0, this.buffer.length);
                  if (read != -1) {
                     long readLength = read;
                     this.bytesAlreadyCached += readLength;
                     if (this.listener != null) {
                        this.listener.onProgress(this.getCachedBytes(), this.bytesAlreadyCached, readLength);
                     }
                     totalRead += read;
                  }
               }

               // The bytes actually read then fix the end, replacing the provisional value from
               // the reported length if the two differ.
               if (readBlockToEnd) {
                  this.setEndPosition(totalRead + position);
               }
            } catch (IOException e) {
               // A read failure closes the source before rethrowing; on success the source is
               // closed just below instead.
               AnalyticsTracker.closeQuietly(this.dataSource);
               throw e;
            }

            this.dataSource.close();
            // The cursor moves past the bytes just written, and the next pass queries the cache
            // from there.
            this.position = position + totalRead;
         }
      }

   }

   public final void setEndPosition(long newEndPosition) {
      // The listener is notified only when the end actually changes, so repeated calls with the
      // same value fire nothing.
      if (this.endPosition != newEndPosition) {
         this.endPosition = newEndPosition;
         if (this.listener != null) {
            this.listener.onProgress(this.getCachedBytes(), this.bytesAlreadyCached, 0L);
         }
      }

   }

   public final void checkCanceled() throws InterruptedIOException {
      if (this.isCanceled) {
         throw new InterruptedIOException();
      }
   }

   public final long getCachedBytes() {
      // Returns the length of the whole request (end minus start), not the bytes downloaded; for
      // example, 150 - 100 = 50. While the end is unknown it returns -1, and this is the
      // requestLength the listener receives.
      return this.endPosition != -1L ? this.endPosition - this.dataSpec.position : -1L;
   }

   public interface ProgressListener {
      void onProgress(long requestLength, long bytesCached, long newBytesCached);
   }
}
