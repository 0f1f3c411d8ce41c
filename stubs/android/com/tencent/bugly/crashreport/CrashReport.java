// Stand-in for Bugly's CrashReport (com.tencent.bugly; the served AAR needs its native library and
// crash upload is a remote service): records the settings it is given and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static volatile boolean developmentDevice;
    private static volatile String appId;
    private static volatile boolean debug;

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void initCrashReport(Context context, String crashReportAppID, boolean isDebug) {
        appId = crashReportAppID;
        debug = isDebug;
    }
}
