package unnamed;

/**
 * User types by the key of the user's userType: "st" is a satellite (standard) subscriber,
 * anything else an OTT user.
 */
public enum UserType {
    STANDARD("st"),
    OTT("ott");

    private final String key;

    UserType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public static UserType get(String key) {
        return STANDARD.key.equals(key) ? STANDARD : OTT;
    }
}
