package com.selvotra.syqy.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity requestAd(String adId, boolean finishing) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (finishing) {
            activity.finish();
        }
        activity.h5_show_video_rewardAd(adId);
        // The load result is posted to the main thread; without idling, no callback would run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Joins every script logged under ConchJNI in order, so one reward must give exactly one
     * callback string.
     */
    private String scripts() {
        StringBuilder run = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI")) {
            run.append(item.msg);
        }
        return run.toString();
    }

    @Test
    public void startInitialisesTheAdSdk() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowLog.getLogsForTag("MainActivityTAG").stream()
                .anyMatch(item -> item.type == Log.INFO && item.msg.equals("广告初始化onSuccess")));
    }

    @Test
    public void rewardRunsTheCallbackWithTheSameId() {
        requestAd("slot1", false);
        assertEquals("videoCallback('slot1')", scripts());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void overlappingRequestsCloseEveryDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.h5_show_video_rewardAd("slot1");
        // Both requests go out before the looper runs; two dialogs are expected, and none left
        // open.
        activity.h5_show_video_rewardAd("slot2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog.isShowing()));
    }

    @Test
    public void loadErrorShowsToastAndNoReward() {
        requestAd("", false);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("广告加载失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", scripts());
    }

    @Test
    public void displayErrorShowsToast() {
        requestAd("slot1", true);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("广告展示出现错误"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
