package unnamed;

public final class ViewFactoryConfig {
    public final boolean cacheable;
    public final Function0<Unit> factory;
    public final int maxSize;
    public final int initialSize;
    /**
     * Starts at -1 and is the only mutable field; the rest are fixed by the constructor.
     */
    public long lastUsedTime = -1;

    public ViewFactoryConfig(int maxSize, int initialSize, boolean cacheable, Function0<Unit> factory) {
        this.maxSize = maxSize;
        this.initialSize = initialSize;
        this.cacheable = cacheable;
        this.factory = factory;
    }
}
