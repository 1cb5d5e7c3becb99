package unnamed;

/**
 * Kinds of playback ticket by the code in ticket_type: the CDN ticket that goes on the stream URL
 * and the DRM ticket for the licence request. Other codes give null.
 */
public enum TicketType {
    CDN("1"),
    DRM("2");

    private final String code;

    TicketType(String code) {
        this.code = code;
    }

    public static TicketType get(String code) {
        for (TicketType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
