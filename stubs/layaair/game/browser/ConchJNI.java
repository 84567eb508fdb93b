/*
 * Stand-in for the LayaAir runtime's JNI bridge. The real engine runs the script in the game;
 * this one writes it to the Android log under the tag ConchJNI.
 */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {

    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
