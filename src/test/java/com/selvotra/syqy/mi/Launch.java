/*
 * Starts the app under Robolectric as the host would, then requests a rewarded video for each id
 * in the property ads, as the game's script does. Outside surefire's default includes; run it with
 * mvn -q test -Dtest=Launch -Dads=level1,level2
 */
package com.selvotra.syqy.mi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String ads = System.getProperty("ads");
        if (ads == null) {
            return;
        }
        for (String id : ads.split(",")) {
            ShadowToast.reset();
            activity.h5_show_video_rewardAd(id);
            shadowOf(Looper.getMainLooper()).idle();
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) {
                System.out.println("toast: " + toast);
            }
        }
    }
}
