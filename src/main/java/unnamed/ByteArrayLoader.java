/*
 * Adapts an in-memory byte array into a model loader whose output type comes from a pluggable
 * decoder, such as a ByteBuffer or an InputStream view of the bytes. buildLoadData pairs a
 * FileDataFetcher built from the array with a ByteArrayFetcher. The ByteArrayFetcher decodes the
 * array synchronously and passes the result straight to the callback. The two nested factories
 * build loaders for the ByteBuffer and InputStream decoders.
 */
package unnamed;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    public final ByteArrayDecoder<Data> decoder;

    public ByteArrayLoader(ByteArrayDecoder<Data> decoder) {
        this.decoder = decoder;
    }

    @Override
    public final ModelLoader.LoadData<Data> buildLoadData(byte[] model, int width, int height, DecodeOptions options) {
        // width, height and options are not used; the result depends only on the array and the
        // decoder.
        return new ModelLoader.LoadData<>(new FileDataFetcher(model), new ByteArrayFetcher<>(model, decoder));
    }

    @Override
    public final boolean handles(byte[] model) {
        // Every byte array is accepted, whatever its length or content, including an empty one.
        return true;
    }

    public static final class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final byte[] data;
        public final ByteArrayDecoder<Data> decoder;

        public ByteArrayFetcher(byte[] data, ByteArrayDecoder<Data> decoder) {
            this.data = data;
            this.decoder = decoder;
        }

        @Override
        public final void loadData(FetchPriority priority, DataFetcher.DataFetcherCallback<? super Data> callback) {
            // Decoding runs on the calling thread and finishes before loadData returns. An
            // exception thrown by decode propagates to the caller and does not reach the callback.
            callback.onDataReady(decoder.decode(data));
        }

        /**
         * No stream or other resource is opened, so there is nothing to release.
         */
        @Override
        public final void cleanup() {
            // Do nothing.
        }

        /**
         * Loading finishes inside loadData, so nothing is ever in flight to cancel.
         */
        @Override
        public final void cancel() {
            // Do nothing.
        }

        @Override
        public final Class<Data> getDataClass() {
            // Taking the class from the decoder keeps it matched to the type that decode returns.
            return decoder.getDataClass();
        }

        @Override
        public final DataSourceKind getDataSource() {
            // LOCAL, because the bytes are already in memory.
            return DataSourceKind.LOCAL;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final class ByteBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

        @Override
        public final ModelLoader<byte[], ByteBuffer> build(ModelLoaderRegistry2 registry) {
            return new ByteArrayLoader<>(new ByteBufferDecoder());
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final class InputStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
        @Override
        public final ModelLoader<byte[], InputStream> build(ModelLoaderRegistry2 registry) {
            return new ByteArrayLoader<>(new InputStreamDecoder());
        }
    }

    public interface ByteArrayDecoder<Data> {
        Data decode(byte[] model);
        Class<Data> getDataClass();
    }
}
