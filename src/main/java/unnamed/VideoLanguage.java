package unnamed;

import java.io.Serializable;

/**
 * The user's language and quality choice for a title: the subtitle and audio language the player
 * prefers, the country whose dub is wanted and the HD or SD priority a download keeps.
 */
public class VideoLanguage implements Serializable {
    public String subtitleLanguage;
    public String audioLanguage;
    public String country = "";
    public DownloadItem.Priority priority = DownloadItem.Priority.None;

    public final void setPriority(DownloadItem.Priority priority) {
        this.priority = priority;
    }
}
