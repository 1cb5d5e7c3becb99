package unnamed;

public final class FlatTableReader extends FlatBufferTable {
    /** Follows the offset stored in field 6 and reads the int it points to; 0 when the field is absent. */
    public final int readIntField() {
        int offset = fieldOffset(6);
        int value;
        if (offset != 0) {
            int fieldPosition = offset + this.position;
            // The stored int is an offset relative to the field's own position. A field at 40
            // holding 12 points to the int at 52.
            int target = buffer.getInt(fieldPosition) + fieldPosition;
            value = buffer.getInt(target);
        } else {
            value = 0;
        }
        return value;
    }
}
