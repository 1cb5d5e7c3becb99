package unnamed;

/**
 * What an SMS verification code confirms, passed to SmsVerificationActivity as an int code under
 * "com.cyneria.iq.extra_sms_verification_for".
 */
public enum OfferType {

    OFFER(0),
    BLACKOUT(1);

    private final int code;

    OfferType(int code) {
        this.code = code;
    }

    /** An unknown code is read as OFFER, the extra's default. */
    public static OfferType get(int code) {
        for (OfferType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return OFFER;
    }

    public int getCode() {
        return code;
    }
}
