package unnamed;

/**
 * Implementers receive two notifications: completion, and state changes carried as a StopError.
 */
public interface ResultSource {

	void onComplete();

	void onStateChanged(final StopError state);

}
