package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class CacheFactoryLambda extends Lambda implements Function0 {
    public final OfflineDownloadManager owner;

    @Override
    public final Object invoke() {
        // Each call builds a new object from the owner's lazily resolved directory and database
        // provider, plus a fresh DefaultCacheEvictor.
        return new androidx.media3.datasource.cache.c((File) owner.ioLazy.getValue(),
                new DefaultCacheEvictor(), (CacheDatabaseProvider) owner.cacheLazy.getValue());
    }

    public CacheFactoryLambda(OfflineDownloadManager owner) {

        super(0);

        this.owner = owner;
    }
}
