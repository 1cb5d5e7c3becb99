package unnamed;

/**
 * getListener returns the PlaybackParams given to setListener.
 */
public interface PlaybackController {

    boolean isReady();

    long getPosition();

    void setListener(PlaybackParams params);

    PlaybackParams getListener();

}
