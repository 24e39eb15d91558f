/*
 * Formats an exception's stack trace as text and posts crash details as a JSON object on a
 * background StatsReportThread.
 */
package org.pelrirel.android.v6.util;

import android.os.Build;

import org.json.JSONObject;

import app.obb.StatsReportThread;

public final class CrashReporter {
    public static boolean crashReportSent;
    public static boolean crashReportingEnabled;

    /**
     * The result starts with the exception's toString, then adds one "\nat " line per frame;
     * causes and suppressed exceptions are not included.
     */
    public static String getStackTraceText(Throwable ex) {
        StringBuilder stringBuilder = new StringBuilder();
        StackTraceElement[] stackTrace = ex.getStackTrace();
        stringBuilder.append(ex.toString());
        for (StackTraceElement stackTraceElement : stackTrace) {
            stringBuilder.append("\nat ");
            stringBuilder.append(stackTraceElement.toString());
        }
        return stringBuilder.toString();
    }

    /**
     * Adds the OS release, maker and model, and a fixed version code to the caller's fields. Any
     * exception thrown while building the object or starting the thread is printed and swallowed.
     */
    public static void sendCrashReport(String errType, String stackTrace, String cause) {
        try {
            JSONObject parameters = new JSONObject();
            parameters.put("error_type", errType);
            parameters.put("stack_trace", stackTrace);
            parameters.put("cause", cause);
            parameters.put("os_version", Build.VERSION.RELEASE);
            parameters.put("device_name", Build.MANUFACTURER + " " + Build.MODEL);
            parameters.put("version_code", 30414600);
            new StatsReportThread("crashReport", parameters).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
