/*
 * Device identifiers shared by the SDK adapters, held in a lazily created singleton. The OAID is
 * filled in by KunyouOaidUtils once the MSA SDK reports it.
 */
package com.fenvoria.utils;

public class DeviceInfo {

    private static DeviceInfo deviceInfo;

    public String oaid;

    public static synchronized DeviceInfo getInstance() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
        }
        return deviceInfo;
    }
}
