// Stand-in for the obsalio push SDK (not a public artifact): a push provider that hands out the device token for a sender.
package com.obsalio;

public interface NMProviderComponent {
    void getDeviceToken(String senderId, TokenResult callback);
}
