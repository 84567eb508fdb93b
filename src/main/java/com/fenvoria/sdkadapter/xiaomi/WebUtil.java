/*
 * Downloads a remote resource into the temporary folder that java.io.tmpdir names (on Android the
 * app's cache). Used by KunyouOaidUtils.checkCert to fetch a fresh certificate.
 */
package com.fenvoria.sdkadapter.xiaomi;

import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebUtil {

    private static final String TAG = "WebUtil";

    /**
     * GETs url and writes a 200 body to fileName in the temporary folder. Any other status, or an
     * IOException, gives null. One message is posted to handler when the download ends.
     */
    public static File downloadRes(String url, String fileName, Handler handler) {
        File file = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                File out = new File(System.getProperty("java.io.tmpdir"), fileName);
                try (InputStream in = connection.getInputStream();
                     OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                    }
                }
                file = out;
            }
            connection.disconnect();
        } catch (IOException e) {
            Log.e(TAG, "downloadRes failed: " + url, e);
        }
        handler.sendEmptyMessage(0);
        return file;
    }
}
