/*
 * Holds one AppLogger, created together with the holder, in the final field dataStore.
 */
package unnamed;

public final class ProviderHolder {

    public final AppLogger dataStore = new AppLogger();
}
