package unnamed;

/**
 * What the user did on a tracked element; the event label carries its name.
 */
public enum UserAction {
    click
}
