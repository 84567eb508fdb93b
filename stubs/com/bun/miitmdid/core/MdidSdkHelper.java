/*
 * Stand-in for the MSA identifier SDK, which no registry serves. InitCert accepts only a PEM X.509
 * certificate that parses, is within its dates and names the app's package as its subject CN.
 * InitSdk derives the OAID from the device's ANDROID_ID, a name-based UUID of it, and reports
 * null where the device has none.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.UUID;

public class MdidSdkHelper {

    public static boolean InitCert(Context context, String pem) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
            cert.checkValidity();
            return Arrays.asList(cert.getSubjectX500Principal().getName().split(","))
                    .contains("CN=" + context.getPackageName());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * InitSdk answers at once here, so there is nothing to time out.
     */
    public static void setGlobalTimeout(long timeout) {
    }

    public static void InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                               boolean isGetAAID, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) {
            listener.onSupport(null);
            return;
        }
        final String oaid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        listener.onSupport(new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }
        });
    }
}
