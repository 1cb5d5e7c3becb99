/*
 * Builds a new RuntimeHolder on every get() call from the Context and the ViewDependencies
 * supplied by two injected providers.
 */
package unnamed;

import android.content.Context;

public final class ContextProviderFactory implements InstanceProvider
{
	public ContextProviderFactory(final InstanceProvider<Context> applicationContext, final InstanceProvider<ViewDependencies> creationContextFactory)
	{
		this.applicationContextProvider = applicationContext;
		this.creationContextFactoryProvider = creationContextFactory;
	}

	@Override
	public final Object get()
	{
		final Context context = this.applicationContextProvider.get();
		final ViewDependencies viewDeps = this.creationContextFactoryProvider.get();
		// Nothing is cached, so each call asks both providers again and returns a fresh holder.
		return new RuntimeHolder(context, viewDeps);
	}

	private final InstanceProvider<Context>	applicationContextProvider;
	private final InstanceProvider<ViewDependencies>	creationContextFactoryProvider;
}
