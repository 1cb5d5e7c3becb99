/*
 * Wraps a FragmentHost so that cleanup can clear the host's handler.
 */
package unnamed;

public final class LifecycleHolder {

    public final FragmentHost<?> owner;

    public LifecycleHolder(FragmentHost<?> fragmentHost) {
        this.owner = fragmentHost;
    }

    public final void cleanup() {
        this.owner.handler.clear();
    }
}
