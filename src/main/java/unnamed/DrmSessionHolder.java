package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;

/**
 * Holds a {@link DrmSession} together with an {@link androidx.media3.common.a}.
 */
public final class DrmSessionHolder {

    public androidx.media3.common.a format;

    public DrmSession session;

    /**
     * Resets the {@link DrmSessionHolder} to a default state.
     */
    public final void clear() {
        // Only drops the references; no method is called on the session here.
        session = null;
        format = null;
    }

}
