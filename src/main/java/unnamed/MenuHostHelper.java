package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a list of {@link MenuProvider}s and forwards menu calls to each of them.
 * Adding or removing a provider runs the invalidation callback.
 */
public final class MenuHostHelper {

	/**
	 * Copy-on-write, so adding or removing providers during a forwarding loop is allowed; each
	 * loop walks a snapshot.
	 */
	public final CopyOnWriteArrayList<MenuProvider> providers = new CopyOnWriteArrayList<>();
	public final HashMap observerEntries = new HashMap();
	public final Runnable onInvalidate;
	public MenuHostHelper(Runnable onInvalidate) {
		this.onInvalidate = onInvalidate;
	}

	/**
	 * Add a new {@link MenuProvider} to the list of providers for this host.
	 *
	 * @param provider the provider to add
	 */
	public void addMenuProvider(MenuProvider provider) {
		providers.add(provider);
		// Duplicates are kept, so a provider added twice gets every call twice until it is removed
		// twice.
		onInvalidate.run();
	}

	/**
	 * Forwards menu creation to all of the {@link MenuProvider MenuProviders}.
	 *
	 * @param menu     the menu that will be included
	 * @param inflater the {@link MenuInflater} that can be used
	 */
	public void onCreateMenu(Menu menu, MenuInflater inflater) {
		for (MenuProvider provider : providers) {
			provider.onCreateMenu(menu, inflater);
		}
	}

	/**
	 * Forwards the selected item to the {@link MenuProvider MenuProviders}
	 * until one of them returns <code>true</code>.
	 *
	 * @param menuItem the menu item that was selected
	 * @return whether this menu item was handled
	 */
	public boolean onMenuItemSelected(MenuItem menuItem) {
		// Providers are asked in insertion order, and those after the first one that returns true
		// are not asked.
		for (MenuProvider provider : providers) {
			if (provider.onMenuItemSelected(menuItem)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Forwards menu preparation to all of the {@link MenuProvider MenuProviders}.
	 *
	 * @param menu the menu that will be prepared
	 */
	public void onPrepareMenu(Menu menu) {
		for (MenuProvider provider : providers) {
			provider.onPrepareMenu(menu);
		}
	}

	/**
	 * Remove a previously added {@link MenuProvider} from this host.
	 *
	 * @param provider the provider to remove
	 */
	public void removeMenuProvider(MenuProvider provider) {
		providers.remove(provider);
		HashMap<MenuProvider, LifecycleObserverEntry> observerEntries = this.observerEntries;
		// A provider may have no lifecycle entry, and a null result is skipped.
		final LifecycleObserverEntry remove = (LifecycleObserverEntry) observerEntries.remove(provider);
		if (remove != null) {
			remove.removeObserver();
		}
		// Invalidation runs even when the provider was not in the list.
		onInvalidate.run();
	}

	/**
	 * Registers the observer as soon as it is constructed. removeObserver unregisters it and drops
	 * the reference.
	 */
	public static final class LifecycleObserverEntry {
		public final androidx.lifecycle.c lifecycle;
		public androidx.lifecycle.d observer;

		public LifecycleObserverEntry(androidx.lifecycle.c lifecycle, androidx.lifecycle.d observer) {
			this.lifecycle = lifecycle;
			this.observer = observer;
			lifecycle.a(observer);
		}

		public void removeObserver() {
			lifecycle.c(observer);
			observer = null;
		}
	}

}
