/*
 * Stand-in for the MiMo mediation ad SDK: the settings handed to MiMoNewSdk.init, which this
 * stand-in does not read.
 */
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {

    public static class Builder {

        public Builder setDebug(boolean debug) {
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig();
        }
    }
}
