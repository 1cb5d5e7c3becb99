package unnamed;

/**
 * getListener returns a single PlaybackListener, the one given to setListener.
 */
public interface PlaybackController {

    boolean isReady();

    long getPosition();

    void setListener(PlaybackListener listener);

    PlaybackListener getListener();

}
