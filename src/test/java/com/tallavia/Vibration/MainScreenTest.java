/*
 * Robolectric tests that drive the vibration app through its screens. They cover launch into
 * MainActivity, the power button's vibration and music, the pattern and music pickers, session
 * counting, the Back dialogs, premium, the review chain, the settings round trip, the
 * quick-settings tile, notification intents and the crash restart. State passes between the app
 * and the tests through App.preferenceHelper, so each test seeds preference keys before main()
 * builds MainActivity, keeping the controller in c and the activity in m. Started activities are
 * read with next(), and dialogs with latest().
 */
package com.tallavia.Vibration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STOPPED;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.service.quicksettings.Tile;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.clicks.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void launcherOpensMainScreenWithPowerButton() {
        // The package's launch intent resolves to LaunchActivity, which starts MainActivity with
        // ACTION_MAIN and finishes itself.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.tallavia.Vibration");
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, next.getAction());
        assertTrue(launcher.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.imageButtonVibration).isShown());
    }

    /**
     * Picker items in display order; the stored preference is the item's index, so music 2 is
     * "Blue sky" and vibration 4 is "Pattern 4".
     */
    static final String[] PATTERNS = {"Continuity", "Pattern 1", "Pattern 2", "Pattern 3", "Pattern 4", "Pattern 5"};
    static final String[] MUSIC = {"Off", "Autumn", "Blue sky", "Evening", "Glow", "Healing", "Rainfall", "Seaside", "Silence"};
    /**
     * The store listing Uri expected for this app's own package.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.tallavia.Vibration";
    ActivityController<MainActivity> c;
    MainActivity m;
    PreferenceStore p;

    @Before
    public void before() {
        p = App.preferenceHelper;
        // Every data source gets a 1000 ms duration and no preparation delay, so MediaPlayer can
        // prepare and start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    MainActivity main(Intent i) {
        // setup() runs create, start and resume, so the screen is fully shown before a test clicks
        // anything.
        return m = (c = Robolectric.buildActivity(MainActivity.class, i).setup()).get();
    }

    void click(int id) {
        m.findViewById(id).performClick();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Drawables are compared by the resource id they were inflated from.
     */
    static int res(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    static void assertComponent(Class<?> cls, Intent i) {
        assertEquals(cls.getName(), i.getComponent().getClassName());
    }

    static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("App").stream().anyMatch(l -> l.msg.equals(msg));
    }

    /**
     * In the running look the icon and button background swap colours, the background image shows
     * and the tap-to-start text hides; the idle look is the reverse.
     */
    void assertLook(boolean on) {
        ImageView button = m.findViewById(R.id.imageButtonVibration);
        assertEquals(on ? R.drawable.ic_round_power_color : R.drawable.ic_round_power_white, res(button.getDrawable()));
        assertEquals(on ? R.drawable.background_power_button_white : R.drawable.background_power_button_color,
                res(button.getBackground()));
        assertEquals(on ? View.VISIBLE : View.INVISIBLE, m.findViewById(R.id.imageViewBackground).getVisibility());
        assertEquals(on ? View.INVISIBLE : View.VISIBLE, m.findViewById(R.id.textViewTapToStart).getVisibility());
    }

    void assertMusicIcon(int drawable) {
        assertEquals(drawable, res(((ImageView) m.findViewById(R.id.imageButtonMusic)).getDrawable()));
    }

    /** Opens a picker from its button, checks its title and items, taps one and sees it close. */
    void pick(int button, String title, String[] items, int position) {
        click(button);
        Dialog d = latest();
        assertEquals(title, ((TextView) d.findViewById(R.id.textViewTitle)).getText().toString());
        ListView list = d.findViewById(R.id.listView);
        assertEquals(items.length, list.getCount());
        for (int i = 0; i < items.length; i++) assertEquals(items[i], list.getItemAtPosition(i));
        shadowOf(list).performItemClick(position);
        assertFalse(d.isShowing());
    }

    @Test
    public void powerButtonVibratesStoredPatternWithLoopingMusicThenStops() {
        // Pattern 3 should vibrate fastPulsePattern repeating from index 1, and music 2 should
        // loop the blue_sky track.
        p.writeInt(3, "vibration");
        p.writeInt(2, "music");
        main(null);
        click(R.id.imageButtonVibration);
        ShadowVibrator v = shadowOf(m.vibrator);
        assertArrayEquals(MainActivity.fastPulsePattern, v.getPattern());
        assertEquals(1, v.getRepeat());
        assertTrue(v.isVibrating());
        ShadowMediaPlayer player = shadowOf(m.mediaPlayer);
        assertEquals(R.raw.blue_sky, player.getSourceResId());
        assertTrue(m.mediaPlayer.isLooping());
        assertEquals(STARTED, player.getState());
        assertLook(true);
        click(R.id.imageButtonVibration);
        assertFalse(v.isVibrating());
        assertEquals(STOPPED, player.getState());
        assertLook(false);
        // The third press leaves the old player in END and starts a new one, so each start
        // replaces m.mediaPlayer.
        click(R.id.imageButtonVibration);
        assertEquals(END, player.getState());
        assertEquals(STARTED, shadowOf(m.mediaPlayer).getState());
    }

    @Test
    public void patternPickerStoresChoiceThatTheNextStartVibrates() {
        main(null);
        // Tapping position 4 stores 4, and the next start then vibrates rhythmPattern.
        pick(R.id.imageButtonVibrationPattern, "Vibration pattern", PATTERNS, 4);
        assertEquals(4, p.readInt("vibration"));
        click(R.id.imageButtonVibration);
        assertArrayEquals(MainActivity.rhythmPattern, shadowOf(m.vibrator).getPattern());
    }

    @Test
    public void musicPickerStoresTrackAndTurnsIcon() {
        main(null);
        // The music-off icon shows while music is 0; any other track turns it into the note icon.
        assertMusicIcon(R.drawable.ic_baseline_music_off_24);
        pick(R.id.imageButtonMusic, "Music", MUSIC, 7);
        assertEquals(7, p.readInt("music"));
        assertMusicIcon(R.drawable.ic_baseline_music_note_24);
        pick(R.id.imageButtonMusic, "Music", MUSIC, 0);
        assertEquals(0, p.readInt("music"));
        assertMusicIcon(R.drawable.ic_baseline_music_off_24);
    }

    @Test
    public void leavingScreenStopsVibrationAndMusic() {
        p.writeInt(1, "music");
        main(null);
        click(R.id.imageButtonVibration);
        // Pausing alone stops vibration and music and restores the idle look.
        c.pause();
        assertFalse(shadowOf(m.vibrator).isVibrating());
        assertEquals(STOPPED, shadowOf(m.mediaPlayer).getState());
        assertLook(false);
    }

    @Test
    public void returnAfterTenMinutesOrMoreCountsNewSession() {
        main(null);
        assertEquals(1, p.readInt("sessionNum"));
        // 590 s away keeps session 1 and 600 s counts a new one, so ten minutes is the inclusive
        // threshold; sessionLastTime is also moved forward.
        assertEquals(1, resumeAfter(590_000));
        long t = System.currentTimeMillis();
        assertEquals(2, resumeAfter(600_000));
        assertTrue(p.prefs.getLong("sessionLastTime", 0) >= t);
    }

    /** Leaves the screen and comes back as if the last session began that many ms ago; returns "sessionNum". */
    int resumeAfter(long ms) {
        // Pausing first lets resume see the back-dated sessionLastTime instead of a value written
        // during pause.
        c.pause();
        p.editor.putLong("sessionLastTime", System.currentTimeMillis() - ms).apply();
        c.resume();
        return p.readInt("sessionNum");
    }

    @Test
    public void backShowsExitDialogWhoseButtonsExitOrStay() {
        main(null);
        // Back shows the exit dialog with its ad frame. Neutral dismisses it and keeps the screen,
        // and Positive finishes the activity.
        m.onBackPressed();
        Dialog d = latest();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.frameLayout));
        d.findViewById(R.id.buttonNeutral).performClick();
        assertFalse(d.isShowing());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(d.isShowing());
        d.findViewById(R.id.buttonPositive).performClick();
        assertFalse(d.isShowing());
        assertTrue(m.isFinishing());
    }

    @Test
    public void premiumBackIsPlainBackWithoutExitDialogOrAdSlot() {
        // The flag is stored before updatePremiumStatus re-reads it, so MainActivity starts in
        // premium mode with the ad slot GONE.
        p.editor.putBoolean("premium_edition", true).apply();
        ((App) RuntimeEnvironment.getApplication()).updatePremiumStatus();
        main(null);
        assertEquals(View.GONE, m.findViewById(R.id.frameLayoutNativeAd).getVisibility());
        m.onBackPressed();
        assertNull(latest());
        assertTrue(m.isFinishing());
    }

    /** Back on a screen where the review rule holds, then the question's Yes or No; returns the next dialog. */
    Dialog ask(int answer) {
        // Session 3, not rated and never asked: with these values, Back shows the review question
        // instead of the exit dialog.
        p.editor.putInt("sessionNum", 3).putBoolean("isRate", false).putLong("lastTime_ReviewDialog", 0).apply();
        main(null);
        m.onBackPressed();
        Dialog q = latest();
        assertEquals("Do you enjoy Vibration?", ((TextView) q.findViewById(R.id.message)).getText().toString());
        q.findViewById(answer).performClick();
        assertFalse(q.isShowing());
        return latest();
    }

    void answer(Dialog d, int button, String logged) {
        d.findViewById(button).performClick();
        assertFalse(d.isShowing());
        assertTrue(logged("review_dialog action=" + logged));
    }

    @Test
    public void reviewChainRatesInStoreOrMailsFeedback() {
        // Yes leads to the rating dialog with its five-stars text shown. Its Yes opens the store
        // listing and stores isRate, after which Back simply finishes.
        Dialog rate = ask(R.id.PositiveButton);
        assertEquals(View.VISIBLE, rate.findViewById(R.id.textView5Stars).getVisibility());
        answer(rate, R.id.PositiveButton, "review_positive");
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(Uri.parse(STORE), store.getData());
        assertTrue(p.prefs.getBoolean("isRate", false));
        m.onBackPressed();
        assertTrue(m.isFinishing());

        // ask() resets isRate each time, so every branch starts from an unrated user.
        answer(ask(R.id.PositiveButton), R.id.NegativeButton, "review_negative");
        assertNull(next());

        Dialog feedback = ask(R.id.NegativeButton);
        // No leads to the feedback dialog with the stars hidden, and answering No already stores
        // isRate true, so the question is not repeated.
        assertEquals(View.GONE, feedback.findViewById(R.id.textView5Stars).getVisibility());
        assertTrue(p.prefs.getBoolean("isRate", false));
        answer(feedback, R.id.PositiveButton, "feedback_positive");
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals("Vibration", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Declining feedback only logs; no activity is started.
        answer(ask(R.id.NegativeButton), R.id.NegativeButton, "feedback_negative");
        assertNull(next());
    }

    @Test
    public void reviewRuleKeepsDialogAwayUnlessUnratedCrashFreeThirdSessionAfterADay() {
        main(null);
        long now = System.currentTimeMillis(), day = 24 * 60 * 60 * 1000;
        // A second session, one crash, a rating, or an ask a minute less than a day ago each give
        // the exit dialog; exactly one day gives the question and restamps lastTime_ReviewDialog.
        assertFalse(review(2, 0, false, 0));
        assertFalse(review(3, 1, false, 0));
        assertFalse(review(3, 0, true, 0));
        assertFalse(review(3, 0, false, now - day + 60_000));
        assertTrue(review(3, 0, false, now - day));
        assertTrue(p.prefs.getLong("lastTime_ReviewDialog", 0) >= now);
    }

    /** Presses Back with these stored values; true when the review question shows, not the exit dialog. */
    boolean review(int sessions, int crashes, boolean rated, long lastTime) {
        p.editor.putInt("sessionNum", sessions).putInt("uncaughtException", crashes).putBoolean("isRate", rated)
                .putLong("lastTime_ReviewDialog", lastTime).apply();
        m.onBackPressed();
        Dialog d = latest();
        assertTrue(d.isShowing());
        d.dismiss();
        // Only the review question's layout contains linearLayoutRateDialog, which tells it apart
        // from the exit dialog.
        return d.findViewById(R.id.linearLayoutRateDialog) != null;
    }

    @Test
    public void settingsButtonOpensSettingsAndReturnClearsPendingAd() {
        main(null);
        click(R.id.imageButtonSettings);
        assertComponent(SettingsActivity.class, next());
        // Leaving for settings sets adPendingOnResume, and the full stop and restart cycle on
        // return clears it.
        assertTrue(MainActivity.adPendingOnResume);
        c.pause().stop().restart().start().resume();
        assertFalse(MainActivity.adPendingOnResume);
    }

    @Test
    public void tileIsActiveAndItsClickOpensMainScreenFromTile() {
        // The tile reports STATE_ACTIVE. Its click restarts LaunchActivity with NEW_TASK and
        // CLEAR_TASK, which passes action MainActivity and a from extra on to MainActivity, which
        // logs a tile_service event.
        VibrationTileService tile = Robolectric.setupService(VibrationTileService.class);
        tile.onStartListening();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        tile.onClick();
        Intent launch = next();
        assertComponent(LaunchActivity.class, launch);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, launch.getFlags());
        Robolectric.buildActivity(LaunchActivity.class, launch).setup();
        Intent toMain = next();
        assertComponent(MainActivity.class, toMain);
        assertEquals("MainActivity", toMain.getAction());
        assertEquals("VibrationTileService", toMain.getStringExtra("from"));
        main(toMain);
        assertTrue(logged("tile_service action=MainActivity"));
    }

    @Test
    public void notificationIntentsOpenStoreListingOrPurchase() {
        AppOpenManager.adEnabled = true;
        long t = System.currentTimeMillis();
        // An "update" intent from a notification turns app-open ads off, opens the store listing,
        // marks the app rated and stamps the review time.
        main(new Intent("update").putExtra("from", "notification"));
        assertFalse(AppOpenManager.adEnabled);
        Intent store = next();
        assertEquals(Uri.parse(STORE), store.getData());
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(p.prefs.getBoolean("isRate", false));
        assertTrue(p.prefs.getLong("lastTime_ReviewDialog", 0) >= t);

        AppOpenManager.adEnabled = true;
        // A PurchaseActivity intent goes through SettingsActivity, which in turn starts
        // PurchaseActivity.
        main(new Intent("PurchaseActivity").putExtra("from", "notification"));
        assertFalse(AppOpenManager.adEnabled);
        Intent settings = next();
        assertComponent(SettingsActivity.class, settings);
        assertEquals("PurchaseActivity", settings.getAction());
        Robolectric.buildActivity(SettingsActivity.class, settings).setup();
        assertComponent(PurchaseActivity.class, next());
    }

    @Test
    public void crashCountsAndRestartActivityKillsMainPidAndRestartsMainScreen() {
        // The crash count goes from 2 to 3. RestartActivity gets pid 4321 and, running under pid
        // 99, kills 4321 and starts MainActivity with NEW_TASK and CLEAR_TASK.
        p.writeInt(2, "uncaughtException");
        ShadowProcess.setPid(4321);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException());
        assertEquals(3, p.readInt("uncaughtException"));
        Intent restart = next();
        assertComponent(RestartActivity.class, restart);
        assertEquals(4321, restart.getIntExtra("mainPid", 0));
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ShadowProcess.setPid(99);
        Robolectric.buildActivity(RestartActivity.class, restart).setup();
        assertTrue(ShadowProcess.wasKilled(4321));
        Intent again = next();
        assertComponent(MainActivity.class, again);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, again.getFlags());
    }
}
