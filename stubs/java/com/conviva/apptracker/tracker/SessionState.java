// Stand-in for the Conviva app tracker's session state (conviva-android-tracker not served): the session a tracker is in.
package com.conviva.apptracker.tracker;

public final class SessionState {
    private final String sessionId;
    private final String previousSessionId;
    private final int sessionIndex;
    private final String userId;
    private final String storage;

    public SessionState(String sessionId, String previousSessionId, int sessionIndex, String userId, String storage) {
        this.sessionId = sessionId;
        this.previousSessionId = previousSessionId;
        this.sessionIndex = sessionIndex;
        this.userId = userId;
        this.storage = storage;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPreviousSessionId() {
        return previousSessionId;
    }

    public int getSessionIndex() {
        return sessionIndex;
    }

    public String getUserId() {
        return userId;
    }

    public String getStorage() {
        return storage;
    }
}
