package unnamed;

/**
 * The answer to a follow-me progress report. The position is already sent, so a success needs
 * nothing more, and a failed report is simply superseded by the next periodic one.
 */
public final class PlaybackProgressCallback implements ResponseCallback2 {
    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onError(String message) {
    }
}
