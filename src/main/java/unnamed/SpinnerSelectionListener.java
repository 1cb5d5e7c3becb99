/*
 * Moves the TV guide fragment's channel list when a programme is selected, to position n - 1, so n
 * of 1 selects the first item.
 */
package unnamed;

public final class SpinnerSelectionListener implements ProgrammeListener {
    public final LiveChannelsTvGuideFragment fragment;

    @Override
    public final void onProgrammeSelected(int n) {
        this.fragment.channelList.setSelection(n - 1);
    }

    public SpinnerSelectionListener(LiveChannelsTvGuideFragment liveChannelsTvGuideFragment) {
        this.fragment = liveChannelsTvGuideFragment;
    }
}
