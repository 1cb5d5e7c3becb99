/*
 * Returns the PlaybackOutput passed to its constructor and always reports itself as not prepared.
 */
package unnamed;

public final class FixedPolicyHolder implements PlaybackHandle {
    public final PlaybackOutput source;

    @Override
    public final boolean isPrepared() {
        return false;
    }

    public FixedPolicyHolder(PlaybackOutput source) {
        this.source = source;
    }

    @Override
    public final PlaybackOutput getOutput() {
        return this.source;
    }

    @Override
    public final String toString() {
        // Keeps Object's default identity-based text.
        return super.toString();
    }
}
