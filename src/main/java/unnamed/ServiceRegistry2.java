/*
 * Keeps a process-wide singleton that holds four factories for cache, buffers, extractors and
 * loaders, each built from the application context and a shared BackgroundTaskExecutor. The fields
 * are typed Object because the no-argument constructor fills them with plain maps instead.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

public final class ServiceRegistry2 {

	public static ServiceRegistry2 instance;

	public Object cache;

	public Object buffers;

	public Object extractors;

	public Object loaders;

	public ServiceRegistry2() {
		this.cache = new SimpleArrayMap2();
		this.buffers = new SparseArray();
		this.extractors = new ExtractorMap();
		this.loaders = new SimpleArrayMap2();
	}

	/**
	 * Only the first call's context and executor are used; later calls return the existing
	 * instance and ignore their arguments.
	 */
	public static synchronized ServiceRegistry2 getInstance(Context context, BackgroundTaskExecutor taskExecutor) {
		ServiceRegistry2 serviceRegistry2;
		synchronized (ServiceRegistry2.class) {
			if (instance == null) {
				instance = new ServiceRegistry2(context, taskExecutor);
			}
			serviceRegistry2 = instance;
		}
		return serviceRegistry2;
	}

	public ServiceRegistry2(Context context, BackgroundTaskExecutor taskExecutor) {
		Context applicationContext = context.getApplicationContext();
		this.cache = new CacheFactory(applicationContext, taskExecutor);
		this.buffers = new BufferFactory(applicationContext, taskExecutor);
		this.extractors = new ExtractorFactory(applicationContext, taskExecutor);
		this.loaders = new LoaderFactory(applicationContext, taskExecutor);
	}
}
