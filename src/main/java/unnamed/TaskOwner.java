package unnamed;

/**
 * Keeps the cleanup tasks of its sources, each under the source it was registered with.
 */
public class TaskOwner {
    public ObjectHashMap tasks = new ObjectHashMap();
}
