/*
 * Decides, per package name, whether to offer another tool app or the purchase screen, and reports
 * an enabled flag for each known name. shouldOfferOpen reads a counter stored under
 * "versionCodeOpen_" plus the name through App.preferenceHelper. It writes the cap of 3 there
 * whenever it declines, so a declined name stays declined on later calls. Other listeners write
 * the same key when the user opens a target directly. isToolEnabled maps each known name either to
 * one of the public boolean fields or to a fixed false.
 */
package app.clicks;

import android.content.Context;
import android.os.Build;

import com.tallavia.Vibration.App;
import com.tallavia.Vibration.SettingsActivity;

public final class AppToolFlags {

    /**
     * Application instance, used for its package manager when checking whether a package can be
     * launched.
     */
    public App app;

    /**
     * Counts offers made by this instance. At most 3 com.tallavia packages are offered.
     */
    public int promptCount = 0;
    /**
     * Returned by isToolEnabled for "PurchaseActivity". Each field below answers for one
     * com.tallavia package name, and all of them start false.
     */
    public boolean purchased = false;
    public boolean silentCameraEnabled = false;
    public boolean textScannerEnabled = false;
    public boolean qrReaderEnabled = false;
    public boolean idPhotoEnabled = false;
    public boolean compassEnabled = false;
    public boolean flashlightEnabled = false;
    public boolean calculatorEnabled = false;
    public boolean timerEnabled = false;
    public boolean weatherEnabled = false;
    public boolean fitnessEnabled = false;

    /**
     * Casts the application context to App, so construction throws ClassCastException if the
     * application class is anything else.
     */
    public AppToolFlags(Context context) { app = (App) context.getApplicationContext(); }

    public final boolean shouldOfferOpen(String packageName) {
        //触发条件 打开的次数小于3次 并且找不到可启动的app
        int maxCount = 3;
        // readInt returns 0 for a key that was never written, so a name not seen before passes the
        // openCount < 3 test.
        int openCount = App.preferenceHelper.readInt("versionCodeOpen_" + packageName);
        boolean offer = false;
        // Any name that is neither a com.tallavia package nor PurchaseActivity is never offered.
        if (packageName.contains("com.tallavia")) {
            if (packageName.equals("com.tallavia.ArMeasure")) {
                String deviceName = Build.DEVICE;
                boolean arCoreSupported = false;
                // Any exception during the lookup is swallowed and leaves arCoreSupported false.
                try {
                    // looks the device up in the supported device list
                    if (deviceName != null) {
                        String[] names = SettingsActivity.deviceModels;
                        for (int i = 0; i < names.length; i++) {
                            if (deviceName.equals(names[i])) {
                                arCoreSupported = true;
                                break;
                            }
                        }
                    }
                } catch (Throwable ignored) { }
                if (!arCoreSupported) {
                    // Stores the cap for this name and declines before any install check. The
                    // device lookup still runs on every call for ArMeasure.
                    App.preferenceHelper.writeInt(maxCount, "versionCodeOpen_" + packageName);
                    return false;
                }
            }
            // Once three offers have been made on this instance, offer stays false, so the cap
            // also gets written for each further com.tallavia name asked about.
            if (promptCount < 3) {
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity, as with an app that is not installed. Only then can the name be
                // offered.
                offer = app.getPackageManager().getLaunchIntentForPackage(packageName) == null;
                // Example: stored count 0, app not installed and promptCount 1 give offer true and
                // promptCount 2. If the app is installed, offer is false and the cap is written
                // below.
                offer = (offer && openCount < maxCount);
                if (offer) promptCount++;
            }
        } else if (packageName.equals("PurchaseActivity")) {
            // The purchase screen is offered only while its counter is below 3 and the user is not
            // premium. It does not add to promptCount.
            offer = (openCount < maxCount && !App.isPremium());
        }
        // Every decline persists 3, and each offer path needs openCount < 3, so every later call
        // with the same name returns false.
        if (!offer) App.preferenceHelper.writeInt(maxCount, "versionCodeOpen_" + packageName);
        return offer;
    }

    /**
     * Matching is exact and case-sensitive, and a null name throws NullPointerException. Unknown
     * names and the CameraMute, LinkCamera, ArtFilter and ArMeasure names return false whatever
     * the fields hold.
     */
    public final boolean isToolEnabled(String packageName) {
        if (packageName.equals("PurchaseActivity")) {
            return purchased;
        } else if (packageName.equals("com.tallavia.CameraMute")) {
            return false;
        } else if (packageName.equals("com.tallavia.SilentCamera")) {
            return silentCameraEnabled;
        } else if (packageName.equals("com.tallavia.TextScanner")) {
            return textScannerEnabled;
        } else if (packageName.equals("com.tallavia.QRcodeReader")) {
            return qrReaderEnabled;
        } else if (packageName.equals("com.tallavia.LinkCamera")) {
            return false;
        } else if (packageName.equals("com.tallavia.ArtFilter")) {
            return false;
        } else if (packageName.equals("com.tallavia.ArMeasure")) {
            return false;
        } else if (packageName.equals("com.tallavia.IdPhoto")) {
            return idPhotoEnabled;
        } else if (packageName.equals("com.tallavia.Compass")) {
            return compassEnabled;
        } else if (packageName.equals("com.tallavia.Flashlight")) {
            return flashlightEnabled;
        } else if (packageName.equals("com.tallavia.Calculator")) {
            return calculatorEnabled;
        } else if (packageName.equals("com.tallavia.Timer")) {
            return timerEnabled;
        } else if (packageName.equals("com.tallavia.Weather")) {
            return weatherEnabled;
        } else if (packageName.equals("com.tallavia.Fitness")) {
            return fitnessEnabled;
        } else {
            return false;
        }
    }
}
