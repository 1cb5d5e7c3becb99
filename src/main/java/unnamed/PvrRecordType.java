package unnamed;

/**
 * The kind of a PVR recording that a PvrRecordAction carries; it travels in a Parcel by name.
 * A record order on a product detail screen records the whole season.
 */
public enum PvrRecordType {
    SEASON("SEASON");

    private final String code;

    PvrRecordType(String code) {
        this.code = code;
    }

    /**
     * The value sent as RecordType in a createpvrorder body.
     */
    public String getCode() {
        return code;
    }
}
