package unnamed;

import android.content.Context;

/**
 * Creates {@link ArgsViewModel} instances from a context, two strings and a mode.
 */
public final class ViewModelFactory2 implements ViewModelLoader.ViewModelFactoryBase {
	public String secondaryToken;
	public String primaryToken;
	public Context appContext;
	public int mode;

	/**
	 * Constructor to initialize the Context, primary token, secondary token, and mode.
	 *
	 * @param appContext     Context.
	 * @param primaryToken   Primary token.
	 * @param secondaryToken Secondary token.
	 * @param mode           Mode type.
	 */
	public ViewModelFactory2(Context appContext, String primaryToken, String secondaryToken, int mode) {
		this.secondaryToken = secondaryToken;
		this.primaryToken = primaryToken;
		this.appContext = appContext;
		this.mode = mode;
	}

	/**
	 * modelClass is ignored. Every call builds a new ArgsViewModel from the stored fields.
	 */
	@Override
	public final <T extends ViewModelBase> T create(final Class<T> modelClass) {
		// noinspection unchecked
		return (T) new ArgsViewModel(this.appContext, this.primaryToken, this.secondaryToken, this.mode);
	}

	/**
	 * Delegates to SharedUtils with this factory, the requested class and the extras.
	 */
	@Override
	public final ViewModelBase createWithExtras(Class modelClass, iv extras) {
		return SharedUtils.createViewModel(this, modelClass, extras);
	}
}
