/*
 * Array map that memoises hashCode() and clears the memo in every mutating override before
 * delegating to the parent.
 */
package unnamed;

/**
 * Caches the result of {@link #hashCode()}; every change resets it.
 */
public final class HashCachingMap<K, V> extends SimpleArrayMap2<K, V> {
    /**
     * 0 means not yet computed, so a map whose real hash is 0 recomputes on every call; otherwise
     * the value is reused until a mutating override runs.
     */
    public int cachedHash;

    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final int hashCode() {
        if (this.cachedHash == 0) {
           this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public final void putAll(final SimpleArrayMap<? extends K, ? extends V> map) {
        this.cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public final V removeAt(final int n) {
        this.cachedHash = 0;
        return super.removeAt(n);
    }

    @Override
    public final V replaceAt(final int n, final V v) {
        this.cachedHash = 0;
        return super.replaceAt(n, v);
    }

    @Override
    public final V put(final K k, final V v) {
        this.cachedHash = 0;
        return super.put(k, v);
    }
}
