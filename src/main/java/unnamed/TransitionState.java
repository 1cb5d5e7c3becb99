package unnamed;

/**
 * The transition state that a fragment animation host reports.
 */
public interface TransitionState {
}
