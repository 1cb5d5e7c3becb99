// Stand-in for the obsalio push SDK (not a public artifact): receives a push token, or the error that kept it from coming.
package com.obsalio;

public interface TokenResult {
    void onTokenReceived(String token, String error);
}
