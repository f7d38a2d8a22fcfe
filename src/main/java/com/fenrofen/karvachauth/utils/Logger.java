/*
 * Static logging helpers that prefix each message with the caller's simple class name and "::" and
 * write under one fixed tag. Each method logs only when LOG_ENABLE is true and _loglevel is at or
 * below that method's own level constant. Every method writes through Log.d, so the level decides
 * only whether a line appears, not its priority.
 */
package com.fenrofen.karvachauth.utils;

import android.util.Log;

public class Logger {

    private static String TAG = "Tanishq";

    private static final boolean LOG_ENABLE = true; 

    private static final int LOG_LEVEL_VERBOSE = 0;
    private static final int LOG_LEVEL_INFO = 1;
    private static final int LOG_LEVEL_WARN = 2;
    private static final int LOG_LEVEL_DEBUG = 3;
    private static final int LOG_LEVEL_ERROR = 4;

    /**
     * Set to verbose (0), which is at or below every level constant, so all the methods currently
     * log.
     */
    private static int _loglevel = LOG_LEVEL_VERBOSE;

    private Logger() {

    }

    public static void v(Object obj, String msg) {
        if (LOG_ENABLE) {
            if (_loglevel <= LOG_LEVEL_VERBOSE) {
                // obj must be non-null because its class name is read; the services pass this.
                Log.d(TAG, obj.getClass().getSimpleName() + "::" + msg);
            }
        }
    }

    public static void i(Object obj, String msg) {
        if (LOG_ENABLE) {
            if (_loglevel <= LOG_LEVEL_INFO) {
                Log.d(TAG, obj.getClass().getSimpleName() + "::" + msg);
            }
        }
    }

    public static void d(Object obj, String msg) {
        if (LOG_ENABLE) {
            if (_loglevel <= LOG_LEVEL_DEBUG) {
                Log.d(TAG, obj.getClass().getSimpleName() + "::" + msg);
            }
        }
    }

    public static void w(Object obj, String msg) {
        if (LOG_ENABLE) {
            if (_loglevel <= LOG_LEVEL_WARN) {
                Log.d(TAG, obj.getClass().getSimpleName() + "::" + msg);
            }
        }
    }

    public static void e(Object obj, String msg) {
        if (LOG_ENABLE) {
            if (_loglevel <= LOG_LEVEL_ERROR) {
                Log.d(TAG, obj.getClass().getSimpleName() + "::" + msg);
            }
        }
    }

    public static void e(Object obj, String msg, Throwable th) {
        if (LOG_ENABLE) {
            if (_loglevel <= LOG_LEVEL_ERROR) {
                Log.d(TAG, obj.getClass().getSimpleName() + "::" + msg, th);
            }
        }
    }
}
