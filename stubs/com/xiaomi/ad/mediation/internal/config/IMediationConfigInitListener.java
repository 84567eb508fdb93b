/*
 * Stand-in for the MiMo mediation ad SDK: the outcome of MiMoNewSdk.init.
 */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {

    void onSuccess();

    void onFailed(int errcode);
}
