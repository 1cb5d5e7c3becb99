/*
 * Wraps an owner object so the wrapper can serve as a separate monitor, as ArrayPool uses it, and
 * describes itself as the owner's text followed by " lock".
 */
package unnamed;

public final class ObjectLock extends PathProvider {

    public final Object lockObject;

    public ObjectLock(Object lockObject) {
        super(3);
        this.lockObject = lockObject;
    }

    @Override
    public final String toString() {
        return lockObject.toString() + " lock";
    }
}
