/*
 * Keeps process-wide debug and verbose switches in static fields, readable and settable without an
 * instance; getInstance lazily creates a singleton that holds no state of its own.
 */
package com.evnolin.android.component.ninegridimageview;

public class NineGridConfig {
    /**
     * Debug starts on and verbose starts off until a setter changes them.
     */
    private static boolean debugEnabled = true;
    private static boolean verboseEnabled = false;

    private static NineGridConfig instance;

    private NineGridConfig() {
    }

    public static NineGridConfig getInstance() {
        if (instance == null) {
            instance = new NineGridConfig();
        }

        return instance;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isVerboseEnabled() {
        return verboseEnabled;
    }

    public static void setVerboseEnabled(boolean verboseEnabled) {
        NineGridConfig.verboseEnabled = verboseEnabled;
    }
}
