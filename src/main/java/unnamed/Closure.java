package unnamed;

/**
 * A piece of work that ClosureShutdown runs as a shutdown task; execute is the one member it uses.
 */
public interface Closure {
    void execute();
}
