package unnamed;

/** Holds the fetcher, the data and the options of a single cache write. */
public final class DataRequest<DataType> implements DiskCache.Payload {
    public final DataFetcher<DataType> source;
    public final DataType data;
    public final DecodeOptions config;

    /**
     * No argument is checked; nulls are stored as given.
     */
    public DataRequest(DataFetcher<DataType> source, DataType data, DecodeOptions config) {
        this.source = source;
        this.data = data;
        this.config = config;
    }
}
