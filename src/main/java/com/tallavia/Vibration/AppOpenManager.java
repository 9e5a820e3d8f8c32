package com.tallavia.Vibration;

/**
 * App-open ads. Only the switch is used: MainActivity turns it off for opens from a notification.
 */
public final class AppOpenManager {
    public static boolean adEnabled = true;
}
