/*
 * Gets the device OAID through the MSA identifier SDK, using a lazily created singleton that is
 * also the SDK's result listener. initCer runs once per process. It skips emulators, takes a
 * certificate from SharedPreferences or else from the asset named after the package, and passes it
 * to InitCert. On success, mdidSdkInit starts InitSdk, and onSupport receives the result and
 * stores the OAID in the static field and in DeviceInfo. If the certificate is rejected, checkCert
 * downloads one on a background thread, saves it to preferences for later launches and retries
 * both steps. The preference helpers use main_activity, so initCer must run before them.
 */
package com.fenvoria.sdkadapter.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.fenvoria.utils.DeviceInfo;
import com.snail.antifake.jni.EmulatorDetectUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class KunyouOaidUtils implements IIdentifierListener {

    private static final String TAG = "KunyouOaidUtils";
    private static KunyouOaidUtils oaidUtils;

    /**
     * The instance is created on the first call; the second check inside the lock keeps two racing
     * threads from each building one.
     */
    public static KunyouOaidUtils getInstance() {
        if (oaidUtils == null) {
            synchronized (KunyouOaidUtils.class) {
                if (oaidUtils == null) {
                    oaidUtils = new KunyouOaidUtils();
                }
            }
        }
        return oaidUtils;
    }


    /**
     * Called back by InitSdk. is_oaidcall turns true even when no supplier arrives, so callers can
     * tell a finished attempt from a pending one; in that case oaid stays "" and DeviceInfo is
     * left untouched.
     */
    @Override
    public void onSupport(IdSupplier idSupplier) {
        is_oaidcall = true;

        if (idSupplier == null) {
            oaid = "";
            return;
        }
        oaid = idSupplier.getOAID();
        DeviceInfo.getInstance().oaid = oaid;
        Log.d("idSupplier.getOAID()", oaid);
    }

    private Activity main_activity;

    public static String oaid = "";
    public static boolean is_oaidcall = false;
    public static boolean isInit = false;
    /**
     * Preference key under which the certificate text is stored.
     */
    public static String Cert = "Cert";
    /**
     * True once InitCert has accepted a certificate; the download thread in checkCert can also set
     * it.
     */
    private boolean isCertInit = false;

    private boolean isDebug = false;



    // 初始化证书和 SDK
    public void initCer(Activity mainActivity) {
        // The activity is stored before the isInit check, so the preference helpers use the latest
        // activity even on repeat calls.
        main_activity = mainActivity;
        if (isInit) {
            return;
        }
        // isInit is set before any work. An emulator exit or a failed certificate is therefore
        // never retried by a later call; only the download retry in checkCert remains.
        isInit = true;
        try {
            // The debuggable flag chooses which certificate host checkCert downloads from.
            isDebug = (mainActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {}
        // On an emulator, neither certificate nor SDK is initialised, onSupport is never called
        // and oaid stays "".
        if (isCertInit || EmulatorDetectUtil.isEmulator(mainActivity)) {
            return;
        }
        try {
            //从 SharedPreferencesHelper 读取证书，为空时读取 assets 中的证书文件
            String cert = getStringValue(Cert);
            // A stored certificate takes priority. Otherwise the asset name comes from the
            // package, so package a.b reads "a.b.cert.pem".
            if (cert.equals("")) {
                cert = loadPemFromAssetFile(mainActivity, mainActivity.getPackageName() + ".cert.pem");
            }
            Log.w(TAG, "name===" + mainActivity.getPackageName());
            //InitCert 方法 初始化证书 成功 返回 true
            isCertInit = MdidSdkHelper.InitCert(mainActivity, cert);
        } catch (Error e) {
            e.printStackTrace();
        }
        if (isCertInit) {
            mdidSdkInit(mainActivity);
        } else {
            //如果出现证书失败的问题，做联网更新证书过程
            checkCert(mainActivity);
            Log.w(TAG, "getDeviceIds: cert init failed");
        }


    }


    // 调用 SDK 的 InitSdk() 方法，结果通过 onSupport 回调
    private void mdidSdkInit(Activity mainActivity) {
        try {
            //全局超时的毫秒
            MdidSdkHelper.setGlobalTimeout(5000L);
        } catch (Error e) {
            e.printStackTrace();
        }
        try {
            // Passing this routes the result into onSupport. If an Error is thrown, it is printed
            // and onSupport never runs.
            MdidSdkHelper.InitSdk(mainActivity, true,
                    true, true, true, this);
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void checkCert(final Activity mainActivity) {
        try {
            // Created on the calling thread, which needs a Looper; its messages are ignored, and
            // it is only handed to the download.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                }
            };
            // Debuggable builds fetch from the test host and release builds from the production
            // host. Both URLs end in the same package-based name as the asset.
            final String url = (isDebug) ?
                    "https://adtest.sdk-vendor.example/plat/cert/" + mainActivity.getPackageName() + ".cert.pem" :
                    "https://ad.sdk-vendor.example/plat/cert/" + mainActivity.getPackageName() + ".cert.pem";
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A null result ends the thread with no retry.
                    File certFile = WebUtil.downloadRes(url, "mycert.pem", handler);
                    if (certFile != null) {
                        try {
                            InputStream is = new FileInputStream(certFile);
                            // The file is read whole into a buffer sized by available() and
                            // decoded as UTF-8.
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            // 按 UTF-8 解码证书内容
                            String page = new String(buffer, StandardCharsets.UTF_8);
                            // Saved before InitCert is tried, so the next launch's initCer finds
                            // it in preferences first.
                            setStringValue(Cert, page);
                            isCertInit = MdidSdkHelper.InitCert(mainActivity, page);
                            if (isCertInit) {
                                mdidSdkInit(mainActivity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key gives "", which initCer treats as no stored certificate.
     */
    public String getStringValue(String key) {
        SharedPreferences sharedPreferences = main_activity.getSharedPreferences("SharedPreferencesHelper", Context.MODE_PRIVATE);
        String strValue = sharedPreferences.getString(key, "");
        return strValue;
    }

    public void setStringValue(String key, String value) {
        SharedPreferences sharedPreferences = main_activity.getSharedPreferences("SharedPreferencesHelper", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }

    /**
     * Reads the asset line by line and adds a newline after each, so lines A and B come back as
     * "A\nB\n". Any IOException, including a missing asset, gives "", which initCer then passes to
     * InitCert.
     */
    public static String loadPemFromAssetFile(Context context, String resFilePath) {
        try {
            StringBuilder sb = new StringBuilder();
            InputStream in = context.getAssets().open(resFilePath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }
        return "";
    }
}
