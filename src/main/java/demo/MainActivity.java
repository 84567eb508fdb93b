/*
 * The game's base activity. onCreate runs laya_init once, the engine's own setup, which channel
 * activities extend after calling super. h5_show_video_rewardAd is the call that the game's script
 * layer makes for a rewarded video; channels that serve ads override it, and here it does nothing.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        laya_init();
    }

    /**
     * The engine's own setup; the LayaAir runtime in stubs/ is a stand-in with nothing to set up.
     */
    public void laya_init() {
    }

    public void h5_show_video_rewardAd(String ad_id) {
    }
}
