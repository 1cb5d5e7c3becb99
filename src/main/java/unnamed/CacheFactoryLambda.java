package unnamed;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class CacheFactoryLambda extends Lambda implements Function0 {
    public final OfflineDownloadManager owner;

    @Override
    public final Object invoke() {
        // Each call builds a new object from the owner's lazily resolved directory and database
        // provider, plus a fresh NoOpCacheEvictor.
        return new SimpleCache((File) owner.videoFilesDirLazy.getValue(),
                new NoOpCacheEvictor(), (DatabaseProvider) owner.databaseProviderLazy.getValue());
    }

    public CacheFactoryLambda(OfflineDownloadManager owner) {

        super(0);

        this.owner = owner;
    }
}
