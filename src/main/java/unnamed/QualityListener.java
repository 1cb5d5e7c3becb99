package unnamed;

/**
 * Hears the video quality the user picks in the player's quality selector.
 */
public interface QualityListener {
    void onQualityChanged(DownloadItem.Priority quality);
}
