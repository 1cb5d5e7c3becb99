// Stand-in for the obsalio push SDK (not a public artifact): the SDK's settings (keys, sender ids, logging, push providers).
package com.obsalio;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings built by Builder.build(context), which keeps the application context when there is one
 * and copies the provider list, so a provider added to the builder afterwards does not change an
 * already built configuration.
 */
public final class ObsalioConfiguration {
    final Context context;
    final String apiKey;
    final String firebaseSenderId;
    final String huaweiSenderId;
    final boolean logging;
    final List<NMProviderComponent> providers;

    private ObsalioConfiguration(Builder builder, Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.apiKey = builder.apiKey;
        this.firebaseSenderId = builder.firebaseSenderId;
        this.huaweiSenderId = builder.huaweiSenderId;
        this.logging = builder.logging;
        this.providers = new ArrayList<>(builder.providers);
    }

    public static final class Builder {
        private String apiKey;
        private String firebaseSenderId;
        private String huaweiSenderId;
        private boolean logging;
        private final List<NMProviderComponent> providers = new ArrayList<>();

        public Builder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder firebaseSenderId(String senderId) {
            this.firebaseSenderId = senderId;
            return this;
        }

        public Builder huaweiSenderId(String senderId) {
            this.huaweiSenderId = senderId;
            return this;
        }

        public Builder logging(boolean logging) {
            this.logging = logging;
            return this;
        }

        public Builder addProvider(NMProviderComponent provider) {
            providers.add(provider);
            return this;
        }

        public ObsalioConfiguration build(Context context) {
            return new ObsalioConfiguration(this, context);
        }
    }
}
