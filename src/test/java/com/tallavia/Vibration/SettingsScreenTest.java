/*
 * Robolectric tests of the settings screen's rows and buttons, and of AppToolFlags' rules for
 * offering sister-app rows and the purchase row. Most tests open SettingsActivity through start,
 * click a view and read the intent it started through next. install makes a package resolvable
 * with a launcher activity, so the screen and AppToolFlags both treat it as installed. Offer
 * decisions are also checked through preference ints under "versionCodeOpen_" plus a name, which
 * stored reads; in these tests, each refused or opened entry ends at 3. Premium is turned on by
 * writing its preference and calling updatePremiumStatus.
 */
package com.tallavia.Vibration;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.widget.Switch;
import android.widget.TextView;

import app.clicks.AppToolFlags;
import app.config.NativeAdImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

/** The settings screen and AppToolFlags' offer rules. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * STORE prefixes every store-listing link. LINK is the app's own listing with hl=en, which the
     * share actions send.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";
    static final String LINK = STORE + "com.tallavia.Vibration&hl=en";
    /**
     * APPS, ROWS and NEW run in parallel, so index i names one sister app, its settings row and
     * its NEW label.
     */
    static final String[] APPS = {"SilentCamera", "TextScanner", "QRcodeReader", "Flashlight", "Compass",
            "Calculator", "IdPhoto", "Timer", "Weather", "Fitness"};
    static final int[] ROWS = {R.id.linearLayoutSilentCamera, R.id.linearLayoutTextScanner,
            R.id.linearLayoutQrCodeReader, R.id.linearLayoutFlashlight, R.id.linearLayoutCompass,
            R.id.linearLayoutCalculator, R.id.linearLayoutIdPhoto, R.id.linearLayoutTimer,
            R.id.linearLayoutWeather, R.id.linearLayoutFitness};
    static final int[] NEW = {R.id.textViewNewLabelSilentCamera, R.id.textViewNewLabelTextScanner,
            R.id.textViewNewLabelQrCodeReader, R.id.textViewNewLabelFlashlight, R.id.textViewNewLabelCompass,
            R.id.textViewNewLabelCalculator, R.id.textViewNewLabelIdPhoto, R.id.textViewNewLabelTimer,
            R.id.textViewNewLabelWeather, R.id.textViewNewLabelFitness};

    final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * A null action gives a plain entry. The action "PurchaseActivity" makes the screen open the
     * purchase screen on top.
     */
    ActivityController<SettingsActivity> start(String action) {
        return Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class).setAction(action)).setup();
    }

    SettingsActivity open() {
        return start(null).get();
    }

    /**
     * Returns null when nothing was started.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return next(a);
    }

    static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Installs a package with a launcher activity, as a real app has. */
    void install(String pkg) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // Registers the component and then a MAIN/LAUNCHER filter for it, so a launcher query for
        // the package finds it.
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /**
     * Reads the stored int that AppToolFlags and the rows write for an app or screen name.
     */
    static int stored(String name) {
        return App.preferenceHelper.readInt("versionCodeOpen_" + name);
    }

    void setPremium() {
        App.preferenceHelper.editor.putBoolean("premium_edition", true).commit();
        app.updatePremiumStatus();
    }

    @Test
    public void settingsButtonOpensAndReturnCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = click(main, R.id.imageButtonSettings);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        settings.findViewById(R.id.imageButtonReturn).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void shareButtonsReachOnlyInstalledApps() {
        SettingsActivity s = open();
        int[] buttons = {R.id.imageButtonFacebook, R.id.imageButtonTwitter, R.id.imageButtonGmail, R.id.imageButtonLine};
        String[] pkgs = {"com.facebook.katana", "com.twitter.android", "com.google.android.gm", "jp.naver.line.android"};
        // For each share button, nothing starts until its app is installed. The first three then
        // get a plain-text ACTION_SEND aimed at that package.
        for (int i = 0; i < 4; i++) {
            assertNull(click(s, buttons[i]));
            install(pkgs[i]);
            Intent sent = click(s, buttons[i]);
            if (i < 3) {
                assertEquals(Intent.ACTION_SEND, sent.getAction());
                assertEquals(pkgs[i], sent.getPackage());
                assertEquals("text/plain", sent.getType());
                assertEquals(LINK, sent.getStringExtra(Intent.EXTRA_TEXT));
            } else {
                // LINE gets an ACTION_VIEW URI instead: the recommend text, five spaces, then
                // LINK.
                assertEquals(Intent.ACTION_VIEW, sent.getAction());
                assertEquals("line://msg/text/" + s.getString(R.string.recommend_text) + "     " + LINK,
                        sent.getDataString());
            }
        }
    }

    @Test
    public void shareRowSendsStoreLink() {
        Intent sent = click(open(), R.id.linearLayoutShare);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(LINK, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateRowOpensStoreListing() {
        Intent sent = click(open(), R.id.linearLayoutRate);
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(STORE + "com.tallavia.Vibration", sent.getDataString());
        assertEquals("com.android.vending", sent.getPackage());
        // Opening the listing also records isRate.
        assertTrue(App.preferenceHelper.prefs.getBoolean("isRate", false));
    }

    @Test
    public void reportRowOpensMailComposer() {
        Intent sent = click(open(), R.id.linearLayoutReport);
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("mailto:", sent.getDataString());
        assertEquals("Vibration", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void privacyPolicyRowOpensBrowser() {
        SettingsActivity s = open();
        Intent sent = click(s, R.id.linearLayoutPrivacyPolicy);
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(s.getString(R.string.privacy_policy_url), sent.getDataString());
    }

    @Test
    public void premiumRowOpensPurchaseUntilPremiumAndSwitchFollows() {
        ActivityController<SettingsActivity> c = start(null);
        SettingsActivity s = c.get();
        Switch premiumSwitch = s.findViewById(R.id.switchPremiumEdition);
        assertFalse(premiumSwitch.isChecked());
        Intent sent = click(s, R.id.linearLayoutPremiumEdition);
        assertEquals(PurchaseActivity.class.getName(), sent.getComponent().getClassName());
        // Opening the purchase screen from the row stores 3 under PurchaseActivity.
        assertEquals(3, stored("PurchaseActivity"));
        setPremium();
        // A pause and resume refreshes the switch from the new premium state, and the row then
        // starts nothing.
        c.pause().resume();
        assertTrue(premiumSwitch.isChecked());
        assertNull(click(s, R.id.linearLayoutPremiumEdition));
    }

    @Test
    @Config(qualifiers = "ja")
    public void sisterRowsOpenStoreAndHideWhenInstalled() {
        SettingsActivity s = open();
        // Runs in Japanese so every row, Weather included, is shown. Each click opens that app's
        // listing in the store and stores 3, and the app is then installed.
        for (int i = 0; i < 10; i++) {
            String pkg = "com.tallavia." + APPS[i];
            assertEquals(VISIBLE, visibility(s, ROWS[i]));
            Intent sent = click(s, ROWS[i]);
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals(STORE + pkg, sent.getDataString());
            assertEquals("com.android.vending", sent.getPackage());
            assertEquals(3, stored(pkg));
            install(pkg);
        }
        // A screen opened after all ten installs hides every row.
        s = open();
        for (int row : ROWS) assertEquals(GONE, visibility(s, row));
    }

    @Test
    public void weatherRowHiddenOutsideJapanese() {
        SettingsActivity s = open();
        // Outside Japanese the Weather row is hidden, while Fitness still shows.
        assertEquals(GONE, visibility(s, R.id.linearLayoutWeather));
        assertEquals(VISIBLE, visibility(s, R.id.linearLayoutFitness));
    }

    @Test
    @Config(qualifiers = "ja")
    public void newLabelsOnFirstThreeAppsAndPremiumRow() {
        SettingsActivity s = open();
        // The premium row shows its NEW label when nothing is owned.
        assertTrue(s.findViewById(R.id.textViewNewLabelPremiumEdition).isShown());
        // onResume asks in the order SilentCamera, Fitness, Weather, ...: those three get NEW.
        for (int i = 0; i < 10; i++)
            assertEquals(APPS[i], i == 0 || i >= 8, s.findViewById(NEW[i]).isShown());
    }

    @Test
    public void nativeAdSlotAndItsTeardown() {
        ActivityController<SettingsActivity> c = start(null);
        SettingsActivity s = c.get();
        assertEquals(VISIBLE, visibility(s, R.id.frameLayoutNativeAd));
        assertNull(s.adLoader.nativeAd); // the stand-in has no fill
        // A one-element array so the lambda below can count destroy calls.
        int[] destroyed = {0};
        NativeAdImpl ad = new NativeAdImpl() {};
        // Each destroy is counted and then throws, to check that teardown survives the failure.
        ad.remoteAd = () -> {
            destroyed[0]++;
            throw new RemoteException();
        };
        s.adLoader.nativeAd = ad;
        c.pause().stop().destroy(); // the RemoteException is logged, not thrown
        // Teardown destroyed the ad exactly once.
        assertEquals(1, destroyed[0]);
        // With premium, a freshly opened screen hides the ad slot.
        setPremium();
        assertEquals(GONE, visibility(open(), R.id.frameLayoutNativeAd));
    }

    @Test
    public void reviewQuestionOnEntryFromThirdSession() {
        // With sessionNum at 3, the screen asks the review question as soon as it opens.
        App.preferenceHelper.writeInt(3, "sessionNum");
        open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.review_question),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void purchaseActionOpensPurchaseOnTop() {
        Intent sent = next(start("PurchaseActivity").get());
        assertEquals(PurchaseActivity.class.getName(), sent.getComponent().getClassName());
    }

    @Test
    public void offersAtMostThreeAppsAndRefusalsStay() {
        // An installed app is refused and stores 3.
        install("com.tallavia.Timer");
        AppToolFlags flags = new AppToolFlags(app);
        assertFalse(flags.shouldOfferOpen("com.tallavia.Timer"));
        assertTrue(flags.shouldOfferOpen("com.tallavia.Compass"));
        assertTrue(flags.shouldOfferOpen("com.tallavia.Fitness"));
        assertTrue(flags.shouldOfferOpen("com.tallavia.IdPhoto"));
        // The first three apps not installed are offered. A fourth, Weather, is refused by the cap
        // and stores 3, while offered apps keep 0.
        assertFalse(flags.shouldOfferOpen("com.tallavia.Weather"));
        // A package outside the family is never offered.
        assertFalse(flags.shouldOfferOpen("org.example.Other"));
        assertEquals(3, stored("com.tallavia.Timer"));
        assertEquals(3, stored("com.tallavia.Weather"));
        assertEquals(0, stored("com.tallavia.Compass"));
        // A new instance starts its cap count over. Weather stays refused through its stored 3,
        // and Compass, still at 0, is offered again.
        flags = new AppToolFlags(app);
        assertFalse(flags.shouldOfferOpen("com.tallavia.Weather"));
        assertTrue(flags.shouldOfferOpen("com.tallavia.Compass"));
    }

    @Test
    public void purchaseRowOfferedUntilOpenedOrPremium() {
        AppToolFlags flags = new AppToolFlags(app);
        flags.promptCount = 3; // the app cap does not apply to the purchase row
        // A stored 2 still offers the purchase row, 3 refuses it, and premium refuses it even at
        // 0.
        App.preferenceHelper.writeInt(2, "versionCodeOpen_PurchaseActivity");
        assertTrue(flags.shouldOfferOpen("PurchaseActivity"));
        App.preferenceHelper.writeInt(3, "versionCodeOpen_PurchaseActivity");
        assertFalse(flags.shouldOfferOpen("PurchaseActivity"));
        App.preferenceHelper.writeInt(0, "versionCodeOpen_PurchaseActivity");
        // Refusing because of premium also writes 3.
        setPremium();
        assertFalse(flags.shouldOfferOpen("PurchaseActivity"));
        assertEquals(3, stored("PurchaseActivity"));
    }

    @Test
    public void arMeasureOfferedOnlyOnListedDevices() {
        ShadowBuild.setDevice(SettingsActivity.deviceModels[364]); // the last entry
        // A device model on the list gets the ArMeasure offer.
        assertTrue(new AppToolFlags(app).shouldOfferOpen("com.tallavia.ArMeasure"));
        // An unlisted model is refused and stores 3, so the refusal stays.
        ShadowBuild.setDevice("unlisted");
        assertFalse(new AppToolFlags(app).shouldOfferOpen("com.tallavia.ArMeasure"));
        assertEquals(3, stored("com.tallavia.ArMeasure"));
    }
}
