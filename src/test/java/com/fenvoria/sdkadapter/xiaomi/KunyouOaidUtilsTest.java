package com.fenvoria.sdkadapter.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.fenvoria.utils.DeviceInfo;
import com.selvotra.syqy.mi.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class KunyouOaidUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Static state outlives a test, so the singleton, both flags, the OAID and DeviceInfo's copy
     * are cleared before each; a test may call reset itself to begin a second case.
     */
    @Before
    public void reset() {
        ReflectionHelpers.setStaticField(KunyouOaidUtils.class, "oaidUtils", null);
        KunyouOaidUtils.isInit = false;
        KunyouOaidUtils.is_oaidcall = false;
        KunyouOaidUtils.oaid = "";
        DeviceInfo.getInstance().oaid = null;
    }

    /**
     * Settings are written before setup, since the OAID check is expected to run as the activity
     * starts.
     */
    private void start(String androidId, boolean withCert) throws Exception {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        if (withCert) {
            // The PEM comes from the test classpath and is stored under KunyouOaidUtils.Cert in
            // the SharedPreferencesHelper preferences.
            try (InputStream in = getClass().getResourceAsStream("/test-cert.pem")) {
                context.getSharedPreferences("SharedPreferencesHelper", Context.MODE_PRIVATE).edit()
                        .putString(KunyouOaidUtils.Cert, new String(in.readAllBytes(), StandardCharsets.UTF_8)).commit();
            }
        }
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void noOaidOnAnEmulatorOrWithoutACertificate() throws Exception {
        start("a1b2c3", false);
        assertFalse(KunyouOaidUtils.is_oaidcall);
        assertEquals("", KunyouOaidUtils.oaid);

        reset();
        // A fingerprint starting with generic makes EmulatorDetectUtil.isEmulator true, so even
        // with a valid certificate no OAID call is expected.
        ShadowBuild.setFingerprint("generic/sdk_gphone64/emulator64:15");
        start("a1b2c3", true);
        assertFalse(KunyouOaidUtils.is_oaidcall);
    }

    @Test
    public void certificateAndAndroidIdGiveTheOaid() throws Exception {
        start("a1b2c3", true);
        assertTrue(KunyouOaidUtils.is_oaidcall);
        assertNotEquals("", KunyouOaidUtils.oaid);
        assertEquals(KunyouOaidUtils.oaid, DeviceInfo.getInstance().oaid);
    }

    @Test
    public void noAndroidIdFinishesTheCallWithoutOaid() throws Exception {
        // With no ANDROID_ID, InitSdk reports a null supplier: the call counts as made, but oaid
        // stays empty and DeviceInfo keeps null.
        start(null, true);
        assertTrue(KunyouOaidUtils.is_oaidcall);
        assertEquals("", KunyouOaidUtils.oaid);
        assertNull(DeviceInfo.getInstance().oaid);
    }

    @Test
    public void downloadResKeepsOnlyAnOkBody() throws Exception {
        // Port 0 lets the system pick a free port, read back for the base URL; any path but
        // /cert.pem gets 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "cert".getBytes(StandardCharsets.UTF_8);
            int status = exchange.getRequestURI().getPath().equals("/cert.pem") ? 200 : 404;
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // downloadRes posts one message to this handler whatever the outcome, so it needs a
            // real looper.
            Handler handler = new Handler(Looper.getMainLooper());
            File file = WebUtil.downloadRes(base + "/cert.pem", "test.pem", handler);
            assertEquals("cert", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // The 404 still carries a body, but only a 200 body is written, so null comes back.
            assertNull(WebUtil.downloadRes(base + "/missing.pem", "missing.pem", handler));
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound.
            server.stop(0);
        }
    }
}
