package unnamed;

import com.cyneria.iq.models.LiveChannelsObject;

/**
 * Finding what a live channel shows now, before the channel is opened.
 */
public final class ProgrammeLookup {

    /**
     * Gets the channel with its current programme filled in, or the channel as it was when that
     * can't be found.
     */
    public interface Callback {
        void onProgrammeReady(LiveChannelsObject channel);
    }
}
