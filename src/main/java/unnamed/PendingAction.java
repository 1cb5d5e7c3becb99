package unnamed;

/**
 * An action a cleanup task holds until it applies it to its source.
 */
public interface PendingAction {
}
