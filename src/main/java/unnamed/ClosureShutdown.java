/*
 * Adapts a Closure into a ScheduledTask; running it executes the closure, and equality and hashing
 * defer to the closure, so two wrappers of equal closures count as the same task.
 */
package unnamed;

public final class ClosureShutdown implements ScheduledTask {
    public final Closure closure;

    @Override
    public final boolean equals(Object other) {
        return other instanceof ClosureShutdown && this.closure.equals(((ClosureShutdown)other).closure);
    }

    public ClosureShutdown(Closure closure) {
        this.closure = closure;
    }

    @Override
    public final int hashCode() {
        return this.closure.hashCode();
    }

    @Override
    public final void run() {
        this.closure.execute();
    }

    @Override
    public final String toString() {
        return "ClosureShutdown of " + this.closure;
    }
}
