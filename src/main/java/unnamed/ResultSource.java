/*
 * Stopping without an argument forwards to stop(StopError) with StopError.STOP_CALLED.
 */
package unnamed;

public interface ResultSource {

	default void stop() {
		stop(StopError.STOP_CALLED);
	}

	void stop(final StopError state);

}
