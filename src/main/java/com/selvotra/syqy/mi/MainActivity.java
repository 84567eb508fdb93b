/*
 * Serves rewarded-video requests from the game's script layer through the MiMo mediation SDK.
 * laya_init starts the SDK once, after the host engine's own setup. Each h5_show_video_rewardAd
 * call moves to the UI thread, stores the ad id, shows a loading dialog and loads a fresh
 * MMAdRewardVideo. A successful load leads to showMiVideo, and its reward callback runs a
 * JavaScript videoCallback that carries the same id back into the game. mi_ad_id and
 * rewardVideoAd are shared by all of these callbacks, so a new request replaces whatever the
 * previous one left; each request's callbacks close its own loading dialog.
 */
package com.selvotra.syqy.mi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.fenvoria.sdkadapter.xiaomi.KunyouOaidUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import layaair.game.browser.ConchJNI;

public class MainActivity extends demo.MainActivity {
    /**
     * Ad slot id of the latest request; showVideoSuccess reads it again when the reward arrives,
     * so the id reported is whatever the most recent request set.
     */
    private String mi_ad_id;
    private final String TAG = "MainActivityTAG";
    /**
     * Set only by a non-null load result and cleared at the start of every request.
     */
    private MMRewardVideoAd rewardVideoAd = null;
    /**
     * Shown when a load starts; dismissed on no fill, on a load error, on a display error, or once
     * the ad is on screen.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KunyouOaidUtils.getInstance().initCer(this);
    }

    @Override
    public void laya_init() {
        // The SDK init that follows only logs its outcome, and nothing else checks it, so a failed
        // init is not retried and later loads still run.
        super.laya_init();
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder().setDebug(false).build();
        MiMoNewSdk.init(this, "YOUR_MI_APP_ID", "黎明救援", config, new IMediationConfigInitListener() {
            @Override
            public void onFailed(int errcode) {
                Log.i(TAG, "广告初始化失败i=:" + errcode);

            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "广告初始化onSuccess");
            }
        });

    }


    /**
     * The work is posted to the UI thread because it creates a dialog and the SDK loader; the id
     * is stored there too, just before the load that uses it.
     */
    @Override
    public void h5_show_video_rewardAd(final String ad_id) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mi_ad_id = ad_id;
                initLoadShowVideo();
            }
        });
    }


    private void initLoadShowVideo() {
        // Drops the previous request's ad and dialog references before a new dialog is created.
        rewardVideoAd = null;
        progressDialog = null;
        progressDialog = ProgressDialog.show(MainActivity.this, "温馨提示", "正在加载广告...");
        final ProgressDialog dialog = progressDialog;

        // Asks for a portrait 1080x1920 creative and view, allows deep links and sets a reward
        // count of 5; the activity is registered to host playback.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.setRewardVideoActivity(MainActivity.this);

        // A new loader is built for every request, and onCreate is called on it before load.
        MMAdRewardVideo mAdRewardVideo = new MMAdRewardVideo(MainActivity.this, mi_ad_id);
        mAdRewardVideo.onCreate();
        mAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                // A successful callback can still deliver null, which is treated as no fill: a
                // toast appears, the dialog closes and no reward follows.
                if (ad != null) {
                    rewardVideoAd = ad;
                    showMiVideo(dialog);
                } else {
                    Log.e(TAG, "广告请求成功，但无填充");
                    Toast.makeText(MainActivity.this, "广告请求成功，但无填充", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                Log.e(TAG, "广告加载失败" + error.toString());
                Toast.makeText(MainActivity.this, "广告加载失败" + error, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs on the UI thread and checks rewardVideoAd again, because the field is shared and a new
     * request clears it.
     */
    private void showMiVideo(final ProgressDialog dialog) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoAd == null) {
                    return;
                }
                // The listener is attached before showAd so every callback is caught. Shown and
                // error both close the loading dialog, only onAdReward notifies the game, and
                // click, complete, skip and close do nothing.
                rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError error) {
                        Log.e(TAG, "广告展示出现错误" + error.toString());
                        Toast.makeText(MainActivity.this, "广告展示出现错误" + error.toString(), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {

                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward reward) {
                        showVideoSuccess();
                        Log.e(TAG, "广告奖励回调");
                    }
                });
                rewardVideoAd.showAd(MainActivity.this);
            }
        });

    }


    /**
     * Wraps the id in single quotes inside a JS call: for id abc it runs videoCallback('abc'), so
     * the script side gets back the slot id it passed in.
     */
    private void showVideoSuccess(){
        ConchJNI.RunJS("videoCallback('" + mi_ad_id + "')");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
