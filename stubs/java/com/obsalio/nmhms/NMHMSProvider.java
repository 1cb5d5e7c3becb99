// Stand-in for the obsalio push SDK's Huawei provider (not a public artifact): answers with the token the Huawei push service last gave.
package com.obsalio.nmhms;

import com.obsalio.NMProviderComponent;
import com.obsalio.Obsalio;
import com.obsalio.TokenResult;

public class NMHMSProvider implements NMProviderComponent {
    @Override
    public void getDeviceToken(String senderId, TokenResult callback) {
        String token = Obsalio.getPushToken();
        if (token == null || token.isEmpty()) {
            callback.onTokenReceived(null, "No push token received yet.");
        } else {
            callback.onTokenReceived(token, null);
        }
    }
}
