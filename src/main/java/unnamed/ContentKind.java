package unnamed;

/**
 * Kind of content a playback is for; its code goes to the video analytics as the category type.
 */
public enum ContentKind {
    MOVIES("movie"), EPISODES("episode"), TRAILER("trailer"), EVENT("event"), CHANNEL("channel");

    private final String code;

    ContentKind(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
