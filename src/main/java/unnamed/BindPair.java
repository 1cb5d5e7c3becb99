/*
 * Mutable pair of long indexes, one input and one output; toString reports both, input first.
 */
package unnamed;

public final class BindPair {
    public long inputIndex;
    public long outputIndex;

    @Override
    public final String toString() {
        return StringHelper.newBuilder("BindPair binding input ").append(this.inputIndex).append(" to output ").append(this.outputIndex).toString();
    }
}
