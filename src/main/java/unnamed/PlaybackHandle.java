package unnamed;

/**
 * Reports whether it is prepared and gives its playback output.
 */
public interface PlaybackHandle {
    public boolean isPrepared();

    PlaybackOutput getOutput();
}
