/*
 * Integer callback bound to an all-channels dialog; each value it receives leads to a read of the
 * dialog's hasMore flag, and the reason is not used.
 */
package unnamed;

public final class BooleanFlagListener extends IntCallback {
    public final AllChannelsDialog owner;

    public BooleanFlagListener(AllChannelsDialog owner2) {
        super();
        this.owner = owner2;
    }

    @Override
    public final void onValue(int reason) {
        this.owner.hasMore.booleanValue();
    }
}
