/*
 * Thin wrappers that write debug messages, error messages and exceptions with their stack trace to
 * Android's log under one fixed tag.
 */
package com.cocos.analytics.log;

import android.util.Log;

public final class Logger
{
    private static final String TAG = "Analytics";

    public static void debug(String message)
    {
        Log.d(TAG, message);
    }

    public static void error(String message)
    {
        Log.e(TAG, message);
    }

    public static void logException(Exception exception)
    {
        Log.e(TAG, exception.toString(), exception);
    }
}
