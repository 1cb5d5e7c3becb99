package unnamed;

/**
 * A task queue bound to a component: its scheduler is the component it runs on, and a task
 * registers with it by being offered to its queue, which runs it when the component shuts down.
 */
public interface ItemComponent extends TaskQueue {
}
