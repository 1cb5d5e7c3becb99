// Stand-in for Microsoft Clarity's session callback (not served): told the id of a started session.
package com.microsoft.clarity;

public interface SessionStartedCallback {
    Object invoke(String sessionId);
}
