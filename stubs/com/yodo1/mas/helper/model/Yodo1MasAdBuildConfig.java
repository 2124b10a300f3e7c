package com.yodo1.mas.helper.model;

/**
 * Stand-in for the Yodo1 MAS ad SDK's ad config (see com.yodo1.mas.Yodo1Mas): it keeps the two
 * switches that the Builder is given.
 */
public class Yodo1MasAdBuildConfig {
    public final boolean adaptiveBanner;
    public final boolean userPrivacyDialog;

    Yodo1MasAdBuildConfig(boolean adaptiveBanner, boolean userPrivacyDialog) {
        this.adaptiveBanner = adaptiveBanner;
        this.userPrivacyDialog = userPrivacyDialog;
    }

    public static class Builder {
        private boolean adaptiveBanner;
        private boolean userPrivacyDialog;

        public Builder enableAdaptiveBanner(boolean enable) {
            adaptiveBanner = enable;
            return this;
        }

        public Builder enableUserPrivacyDialog(boolean enable) {
            userPrivacyDialog = enable;
            return this;
        }

        public Yodo1MasAdBuildConfig build() {
            return new Yodo1MasAdBuildConfig(adaptiveBanner, userPrivacyDialog);
        }
    }
}
