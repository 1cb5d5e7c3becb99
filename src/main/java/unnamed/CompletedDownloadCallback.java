package unnamed;

/**
 * Response callback with empty success and error handlers, so any reply is dropped.
 */
public final class CompletedDownloadCallback implements ResponseCallback2 {
    @Override // ResponseCallback2
    public void onSuccess(Object obj) {
    }

    @Override // ResponseCallback2
    public void onError(String message) {
    }
}
