/*
 * Model loader that turns a File model into a ByteBuffer holding the file's contents.
 * buildLoadData pairs a FileDataFetcher with the nested fetcher, and the fetcher reads the file
 * synchronously inside loadData, reporting either the buffer or the IOException to the callback.
 * The nested factory supplies new loader instances to a registry.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferFileModelLoader implements ModelLoader {
   @Override
   public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
      // The cast throws ClassCastException for any model that is not a File.
      File file = (File) model;
      return new ModelLoader.LoadData<>(new FileDataFetcher(file), new ByteBufferFileModelLoader.ByteBufferFileFetcher(file));
   }

   @Override
   public final boolean handles(Object model) {
      File file = (File) model;
      // Any File is accepted; a non-File model fails at the cast instead of returning false.
      return true;
   }

   public static final class ByteBufferFileFetcher implements DataFetcher<ByteBuffer> {
      public final File file;

      public ByteBufferFileFetcher(File file) {
         this.file = file;
      }

      @Override
      public final void loadData(FetchPriority priority, DataFetcher.DataCallback<? super ByteBuffer> callback) {
         try {
            // Each call ends in exactly one callback: onDataReady with the buffer, or onLoadFailed
            // below when the read throws IOException.
            callback.onDataReady(FileByteBufferReader.read(this.file));
         } catch (IOException e) {
            Log.isLoggable("ByteBufferFileLoader", 3);
            callback.onLoadFailed(e);
         }

      }

      @Override
      public final Class<ByteBuffer> getDataClass() {
         return ByteBuffer.class;
      }

      /**
       * The read finishes inside loadData, so there is no pending work here to stop.
       */
      @Override
      public final void cancel() {
      }

      @Override
      public final void cleanup() {
      }

      @Override
      public final DataSourceKind getDataSource() {
         // Reports the data as coming from local storage.
         return DataSourceKind.LOCAL;
      }
   }

   public static final class ByteBufferFileLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {
      @Override
      public final ModelLoader<File, ByteBuffer> build(ModelLoaderRegistry2 registry) {
         return new ByteBufferFileModelLoader();
      }
   }
}
