/*
 * Stand-in for the unavailable Firebase Analytics SDK, written for this project. No network:
 * events are not recorded or sent, each one is only written to the log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Analytics, one per process (getInstance). logEvent writes the event to logcat.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Event parameter keys. */
    public static final class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    /** Event names. */
    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Only writes to logcat, unlike Firebase, which records the event and uploads it later.
        Log.d("FirebaseAnalytics", name + " " + params);
    }
}
