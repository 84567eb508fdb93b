/*
 * Stand-in for the MiMo mediation ad SDK: what an ad request asks for.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;

public class MMAdConfig {

    public boolean supportDeeplink;
    public int imageHeight;
    public int imageWidth;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;

    /**
     * The activity that hosts playback; this stand-in plays nothing.
     */
    public void setRewardVideoActivity(Activity activity) {
    }
}
