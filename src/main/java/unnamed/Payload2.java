/*
 * Holds a byte payload taken from a PayloadBuilder's payloadBytes, sharing the same array.
 */
package unnamed;

public final class Payload2 {
    public byte[] data;

    public static final class PayloadBuilder {
        public String name;
        public byte[] payloadBytes;
    }

    public Payload2(PayloadBuilder builder) {
        this.data = builder.payloadBytes;
    }
}
