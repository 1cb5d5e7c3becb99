package unnamed;

import java.util.Objects;

/** Returns its input unchanged after checking that the owner is set. */
public final class PassThroughMapper implements Mapper {

    public final SegmentProcessor owner;

    @Override
    public Object apply(Object endpointSelector) {
        SegmentProcessor owner = this.owner;
        SegmentInfo segmentInfo = (SegmentInfo) endpointSelector;
        // Throws NullPointerException when owner is null. Input that is not a SegmentInfo fails
        // the cast above, while null input passes through.
        Objects.requireNonNull(owner);
        return segmentInfo;
    }

    public PassThroughMapper(final SegmentProcessor owner) {
        this.owner = owner;
    }
}
