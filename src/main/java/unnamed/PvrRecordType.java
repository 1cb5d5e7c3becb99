package unnamed;

/**
 * The kind of a PVR recording that a PvrRecordAction carries; it travels in a Parcel by name.
 * No screen offers a record kind yet, so it holds no constants.
 */
public enum PvrRecordType {
}
