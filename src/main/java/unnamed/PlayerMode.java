package unnamed;

/**
 * How a playback session started: from the start of the stream or from a seek into its past (DVR).
 * Its code goes to the video analytics as the session start type.
 */
public enum PlayerMode {
    DEFAULT("default"), DVR("dvr");

    private final String code;

    PlayerMode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
