package unnamed;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Creates {@link ImagePagedListProvider} instances from a context, two strings and a mode.
 */
public final class ViewModelFactory2 implements ViewModelProvider.Factory {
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
	 * modelClass is ignored. Every call builds a new ImagePagedListProvider from the stored fields.
	 */
	@Override
	public final <T extends ViewModel> T create(final Class<T> modelClass) {
		// noinspection unchecked
		return (T) new ImagePagedListProvider(this.appContext, this.primaryToken, this.secondaryToken, this.mode);
	}

	/**
	 * Delegates to SharedUtils with this factory, the requested class and the extras.
	 */
	@Override
	public final ViewModel create(Class modelClass, CreationExtras extras) {
		return SharedUtils.createViewModel(this, modelClass, extras);
	}
}
