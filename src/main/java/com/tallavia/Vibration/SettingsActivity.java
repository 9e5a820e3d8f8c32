/*
 * Builds the settings screen: onCreate binds each button or row to a listener constructed with
 * this activity, hides any promotion row whose package already has a launch intent, starts a
 * native ad load for non-premium users and runs a review check. onResume then refreshes the flags
 * in toolFlags and shows or hides each row's "new" badge and sets the premium switch, so these
 * follow stored state each time the screen returns. isPackageInstalled, openAppOrStore and
 * shareToApp all detect a package through its launch intent. The latter two swallow any Throwable,
 * so a failed launch does nothing visible. onDestroy releases the ad that adLoader holds, if one
 * was loaded.
 */
package com.tallavia.Vibration;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.clicks.AppToolFlags;
import app.clicks.CloseSettingsListener;
import app.clicks.NativeAdLoader;
import app.clicks.OpenCalculatorListener;
import app.clicks.OpenCompassListener;
import app.clicks.OpenFacebookListener;
import app.clicks.OpenFitnessListener;
import app.clicks.OpenFlashlightListener;
import common.OpenGmailListener;
import app.clicks.OpenIdPhotoListener;
import app.clicks.OpenLineListener;
import app.clicks.OpenQrReaderListener;
import app.clicks.OpenSilentCameraListener;
import app.clicks.OpenTextScannerListener;
import app.clicks.OpenTimerListener;
import app.clicks.OpenTwitterListener;
import app.clicks.OpenWeatherListener;
import app.clicks.OpenPurchaseListener;
import app.clicks.PrivacyPolicyListener;
import app.clicks.RateButtonListener;
import app.clicks.FeedbackButtonListener;
import app.clicks.ReviewPrompter;
import app.clicks.ShareAppListener;

import app.config.AdsLogger;
import app.config.NativeAdImpl;

import java.util.Locale;

/**
 * Settings screen. It wires the social and contact buttons, the premium row and one promotion row
 * per other com.tallavia app. A row whose app is already launchable is hidden instead of given a
 * listener.
 */
public class SettingsActivity extends AppCompatActivity {
    // Device code names and model numbers
    public static final String[] deviceModels = {"scarlet_cheets",
            "ASUS_I01WD", "ASUS_A002", "ASUS_Z01QD_1", "ASUS_A002_2",
            "ASUS_A002_1", "ASUS_I001_1", "bullhead", "blueline", "sailfish",
            "crosshatch", "sargo", "bonito", "walleye", "marlin",
            "generic_x86", "generic_x86_64", "taimen", "HWEML", "HWCLT",
            "HW-01K", "HWCOL", "HWEVR", "HWELE", "HWJKM-H", "HWVOG",
            "HW-02L", "HWHMA", "HWINE", "HWANE", "angler", "HWVCE",
            "HWJSN-H", "HWLYA", "HWPAR", "HWPCT", "HWNEO", "HWTNY",
            "HWSNE", "Infinix-X610" , "cv7an", "anna", "L-02K",
            "alphalm", "alphaplus", "mhn", "mh", "bullhead", "falcon", "lucye",
            "cv7as", "L-01L", "judyln", "L-01K", "judyp",
            "phoenix_sprout", "betalm", "judypn", "tf10", "flashlm","flashlmdd", "joan",
            "ocean", "ocean_n", "kane_sprout", "lake_n", "troika_sprout",
            "foles", "river", "river_n", "sanders_n", "sanders","sanders_nt", "beckham", "payton",
            "payton_sprout", "deen_sprout", "channel", "nash", "messi",
            "parker", "ali_n", "ali", "chef_sprout", "evert_n", "evert_nt","evert",
            "PL2_sprout", "A1N_sprout", "A1N", "CTL_sprout", "B2N_sprout", "B2N",
            "NB1", "DRG_sprout", "PNX_sprout", "PNXN", "OnePlus7ProNR", "OnePlus7Pro",
            "OP7ProNRSpr", "OnePlus7ProTMO", "OnePlus5T", "OnePlus7",
            "OnePlus3T", "OnePlus5", "OnePlus6T", "OnePlus6TSingle",
            "OnePlus6",
            "3658MB","OP4847","OP4847L1","RMX1853","RMX1851","OP4845","OP4845L1","RMX1901CN","OP48A1","OP48A1L1","OP47CFL1",
            "5624MB","5535MB","CPH1877","PBDM00","PBDT00",
            "raphael", "lavender", "davinci", "davinciin",
            "dreamlteks","dreamqltecmcc","dreamqltechn","SC-02J","dreamqltecan","dreamqltesq","dreamqlteue","dreamlte","SCV36",
            "gts3llte","gts3lltekx","gts3lltevzw","gts3lltechn","gts3lwifi","gts3lwifichn","gts3llteusc","SCV37",
            "greatqlteue","greatqlte","greatlteks","greatqltecs","greatqltechn","greatlte","SC-01K","greatqltecmcc",
            "d1x","jackpotltecan","jackpotlteks","jackpotlte",
            "a5y17lte","a5y17ltecan","a5y17ltelgt","a5y17ltektt","a5y17lteskt",
            "beyond1q","SCV41","beyond1","SC-03L","beyond0q","beyond0","d2q","d2s",
            "jackpot2lte","j7poplteusc","j7popelteue","j75ltektt","j7toplteue","j7y17lte","j7ltechn","j7elte","j7toplteatt","j7e3g","j7y17ltektt","d1","d1q",
            "a60q",
            "hero2qltecctvzw","hero2lte","hero2lteskt","SCV33","hero2qlteatt","hero2qlteue","hero2ltelgt","hero2qltevzw","hero2ltektt","hero2qltetmo","hero2ltebmc","SC-02H","hero2qltechn","hero2qltespr","hero2qlteusc",
            "j5y17lte","j5y17ltextc","j5y17ltedx",
            "SCV43-j","a30","SCV43-u","SCV43","a3y17lte","d2x","d2xq",
            "a6elteatt","a6eltemtr","a6elteaio","a6lte","a6eltetmo","a6elteue","a6eltespr",
            "a6lteks",
            "a7y17lteskt",
            "a7y17lte",
            "star2lte","star2qltecs","star2qltesq","SCV39","star2lteks","star2qltechn","SC-03K","star2qlteue","SC-01L",
            "crownqltechn","crownlteks","crownqltecs","crownlte","crownqltesq","crownqlteue","SCV40",
            "gts4lltespr","gts4llteatt","gts4lwifi","gts4llte",
            "gts4lltechn","gts4llteusc","gts4lltetmo","gts4lltekx",
            "gts4lltevzw","gts4lwifichn","SC-02K", "starqltechn",
            "starqltecs","SCV38","starqltecmcc","starlte",
            "starqlteue","starqltesq","starlteks",
            "heroqltemtr","heroltebmc","heroltelgt","heroqltespr","heroqltechn",
            "heroqltevzw","heroqlteue","heroqlteaio","heroltektt","heroqlteatt","heroqltelra",
            "herolteskt","heroqlteusc","heroqlteacg","heroqltetfnvzw", "heroqltetmo","heroqltecctvzw",
            "herolte",
            "r3q","beyondx","beyondxq",
            "r1q",
            "gts6l","gts6lwifi",
            "SC-05L","beyond2q","beyond2","SC-04L","SCV42",
            "winner", "a40",
            "a7y18lte","a7y18lteks",
            "SCV35",
            "dream2lteks","dream2lte","dream2qltecan","dream2qlteue","dream2qltechn","dream2qltesq","SC-03J",
            "a50s","a50","a70q",
            "gts4lv","gts4lvwifi","gts4lvwifichn",
            "NAX", "SH-04L","SG808SH","SH-R10","H8216","H8266","H8276","H8296",
            "SO-03K","SOV37","702SO",
            "SO-04J","G8142","G8141","G8188","701SO",
            "G8342","G8343","SOV36","G8341","SO-01K","SO-04K","H8166","H8116",
            "SOV38","801SO","H9493","H9436","SOV39","SO-01L",
            "H8416","H8314","H8324","SO-05K","SO-03L",
            "J8110","J9110","J8170","802SO","SOV40",
            "G8441","SO-02K",
            "channel","lake_n",
            "TECNO-CC9" , "TECNO-AB7",
            "PD1824","PD1805","1805",
            "1813",
            "polaris","sirius","perseus",
            "dipper","raphael","grus",
            "beryllium","violet","cepheus",
            "laurel_sprout",
            "TC72","TC77","TC52","TC57"};
    /**
     * Created in onCreate only for non-premium users, so it stays null for premium users.
     * onDestroy checks it and then reads its nativeAd, which may itself still be null.
     */
    public NativeAdLoader adLoader;
    /**
     * Built in onCreate and written and read again in every onResume. The activity lifecycle runs
     * onCreate before onResume, so it is set by then.
     */
    public AppToolFlags toolFlags;
    /**
     * Badge on the premium row. onResume shows it only while
     * toolFlags.isToolEnabled("PurchaseActivity") is true.
     */
    public TextView newLabelPremiumEdition;
    /**
     * Display-only: onCreate makes it non-clickable, and onResume sets its checked state from
     * App.isPremium(). A premium change made elsewhere therefore shows up when this screen
     * resumes.
     */
    public Switch premiumSwitch;
    /**
     * Each newLabel field is the badge for one promotion row. onCreate binds it before deciding
     * whether to hide the row, so onResume can set its visibility without a null check, even for a
     * hidden row.
     */
    public TextView newLabelSilentCamera;
    public TextView newLabelTextScanner;
    public TextView newLabelQrCodeReader;
    public TextView newLabelFlashlight;
    public TextView newLabelCompass;
    public TextView newLabelCalculator;
    public TextView newLabelIdPhoto;
    public TextView newLabelTimer;
    public TextView newLabelWeather;
    public TextView newLabelFitness;
    /**
     * Created once per onCreate. The result of its shouldShowDialog call is not used there.
     */
    public ReviewPrompter reviewPrompter;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // onResume reads and writes this object's fields, so it must exist before the first
        // resume.
        toolFlags = new AppToolFlags(this);

        setContentView(R.layout.activity_settings);

        ImageButton backButton = findViewById(R.id.imageButtonReturn);
        backButton.setOnClickListener(new CloseSettingsListener(this));

        View line = findViewById(R.id.imageButtonLine);
        line.setOnClickListener(new OpenLineListener(this));

        View facebook = findViewById(R.id.imageButtonFacebook);
        facebook.setOnClickListener(new OpenFacebookListener(this));

        View twitter = findViewById(R.id.imageButtonTwitter);
        twitter.setOnClickListener(new OpenTwitterListener(this));

        View gmail = findViewById(R.id.imageButtonGmail);
        gmail.setOnClickListener(new OpenGmailListener(this));

        newLabelPremiumEdition = findViewById(R.id.textViewNewLabelPremiumEdition);
        premiumSwitch = findViewById(R.id.switchPremiumEdition);
        // The switch does not toggle on its own. Taps are handled by the purchase listener on the
        // surrounding row layout.
        premiumSwitch.setClickable(false);
        LinearLayout premiumEdition
                = findViewById(R.id.linearLayoutPremiumEdition);
        premiumEdition.setOnClickListener(new OpenPurchaseListener(this));

        LinearLayout rateApp
                = findViewById(R.id.linearLayoutRate);
        rateApp.setOnClickListener(new RateButtonListener(this));

        LinearLayout report
                = findViewById(R.id.linearLayoutReport);
        report.setOnClickListener(new FeedbackButtonListener(this));

        LinearLayout shareApp
                = findViewById(R.id.linearLayoutShare);
        shareApp.setOnClickListener(new ShareAppListener(this));

        LinearLayout linearLayoutPrivacyPolicy
                = findViewById(R.id.linearLayoutPrivacyPolicy);
        linearLayoutPrivacyPolicy.setOnClickListener(new PrivacyPolicyListener(this));

        // Each promotion block follows one pattern: bind the badge, then either hide the row when
        // the package has a launch intent or attach the listener for a tap. A hidden row gets no
        // listener.
        newLabelSilentCamera = findViewById(R.id.textViewNewLabelSilentCamera);
        if (isPackageInstalled("com.tallavia.SilentCamera")) {
            findViewById(R.id.linearLayoutSilentCamera).setVisibility(View.GONE);
        } else {
            View buttonSilentCamera = findViewById(R.id.linearLayoutSilentCamera);
            buttonSilentCamera.setOnClickListener(new OpenSilentCameraListener(this));
        }

        newLabelTextScanner = findViewById(R.id.textViewNewLabelTextScanner);
        if (isPackageInstalled("com.tallavia.TextScanner")) {
            findViewById(R.id.linearLayoutTextScanner).setVisibility(View.GONE);
        } else {
            View buttonTextScanner = findViewById(R.id.linearLayoutTextScanner);
            buttonTextScanner.setOnClickListener(new OpenTextScannerListener(this));
        }

        newLabelQrCodeReader = findViewById(R.id.textViewNewLabelQrCodeReader);
        if (isPackageInstalled("com.tallavia.QRcodeReader")) {
            findViewById(R.id.linearLayoutQrCodeReader).setVisibility(View.GONE);
        } else {
            View buttonQrCodeReader = findViewById(R.id.linearLayoutQrCodeReader);
            buttonQrCodeReader.setOnClickListener(new OpenQrReaderListener(this));
        }

        newLabelFlashlight = findViewById(R.id.textViewNewLabelFlashlight);
        if (isPackageInstalled("com.tallavia.Flashlight")) {
            findViewById(R.id.linearLayoutFlashlight).setVisibility(View.GONE);
        } else {
            View buttonFlashlight = findViewById(R.id.linearLayoutFlashlight);
            buttonFlashlight.setOnClickListener(new OpenFlashlightListener(this));
        }

        newLabelCompass = findViewById(R.id.textViewNewLabelCompass);
        if (isPackageInstalled("com.tallavia.Compass")) {
            findViewById(R.id.linearLayoutCompass).setVisibility(View.GONE);
        } else {
            View buttonCompass = findViewById(R.id.linearLayoutCompass);
            buttonCompass.setOnClickListener(new OpenCompassListener(this));
        }

        newLabelCalculator = findViewById(R.id.textViewNewLabelCalculator);
        if (isPackageInstalled("com.tallavia.Calculator")) {
            findViewById(R.id.linearLayoutCalculator).setVisibility(View.GONE);
        } else {
            View buttonCalculator = findViewById(R.id.linearLayoutCalculator);
            buttonCalculator.setOnClickListener(new OpenCalculatorListener(this));
        }

        newLabelIdPhoto = findViewById(R.id.textViewNewLabelIdPhoto);
        if (isPackageInstalled("com.tallavia.IdPhoto")) {
            findViewById(R.id.linearLayoutIdPhoto).setVisibility(View.GONE);
        } else {
            View idPhoto = findViewById(R.id.linearLayoutIdPhoto);
            idPhoto.setOnClickListener(new OpenIdPhotoListener(this));
        }

        newLabelTimer = findViewById(R.id.textViewNewLabelTimer);
        if (isPackageInstalled("com.tallavia.Timer")) {
            findViewById(R.id.linearLayoutTimer).setVisibility(View.GONE);
        } else {
            View timer = findViewById(R.id.linearLayoutTimer);
            timer.setOnClickListener(new OpenTimerListener(this));
        }

        newLabelWeather = findViewById(R.id.textViewNewLabelWeather);
        // The weather row is offered only when the default locale's language is Japanese. Example:
        // language "ja" → the install check below decides. Language "en" → the row is hidden
        // without any check, whatever is installed.
        String language = Locale.getDefault().getLanguage();
        if (language.equals(Locale.JAPAN.getLanguage())) {
            if (isPackageInstalled("com.tallavia.Weather")) {
                findViewById(R.id.linearLayoutWeather).setVisibility(View.GONE);
            } else {
                View weather = findViewById(R.id.linearLayoutWeather);
                weather.setOnClickListener(new OpenWeatherListener(this));
            }
        } else {
            findViewById(R.id.linearLayoutWeather).setVisibility(View.GONE);
        }

        newLabelFitness = findViewById(R.id.textViewNewLabelFitness);
        if (isPackageInstalled("com.tallavia.Fitness")) {
            findViewById(R.id.linearLayoutFitness).setVisibility(View.GONE);
        } else {
            View buttonFitness = findViewById(R.id.linearLayoutFitness);
            buttonFitness.setOnClickListener(new OpenFitnessListener(this));
        }
        
        // Premium users get no ad. adLoader then stays null, which onDestroy checks before
        // releasing anything.
        if (App.isPremium()) {
            findViewById(R.id.frameLayoutNativeAd).setVisibility(View.GONE);
        } else {
            adLoader = new NativeAdLoader(this);
            // loadNative receives the resolved color value, not the resource id.
            adLoader.loadNative(getResources().getColor(R.color.background));
        }

        // Both counters come from stored preferences and are passed straight on. The boolean-style
        // result of shouldShowDialog is discarded, so any effect comes from inside that call.
        reviewPrompter = new ReviewPrompter(this);
        int sessionNum = App.preferenceHelper.readInt("sessionNum");
        int exceptionCount = App.preferenceHelper.readInt("uncaughtException");
        reviewPrompter.shouldShowDialog(sessionNum, exceptionCount);

        {
            // An intent whose action is "PurchaseActivity" makes this screen open PurchaseActivity
            // at once, on top of settings. The null check comes first because a launch without an
            // action gives null here, and calling equals on it would throw.
            String action = getIntent().getAction();
            if (action != null && action.equals("PurchaseActivity")) {
                Intent intent = new Intent(this, PurchaseActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Destroy the loaded native ad, if any
        if(adLoader != null){
            // No ad may have arrived before the screen closed. In that case nativeAd is null and
            // nothing is released.
            com.google.android.gms.ads.nativead.NativeAd nativeAd = adLoader.nativeAd;
            if (nativeAd != null) {
                NativeAdImpl adImpl = (NativeAdImpl) nativeAd;
                // The cast assumes the ad object is a NativeAdImpl. A RemoteException from the call is
                // logged and not rethrown, so the rest of teardown still runs.
                try {
                    adImpl.remoteAd.destroy();
                } catch (RemoteException e) {
                    AdsLogger.logError("", e);
                }
            }
        }
    }
    
    @Override
    public final void onResume() {
        // Runs on every return to the screen, for example after PurchaseActivity closes. The
        // badges and the switch are therefore recomputed each time instead of keeping what
        // onCreate saw.
        super.onResume();
        // Reload the stored "new" flags
        toolFlags.promptCount = 0;
        toolFlags.purchased = toolFlags.shouldOfferOpen("PurchaseActivity");
        toolFlags.silentCameraEnabled = toolFlags.shouldOfferOpen("com.tallavia.SilentCamera");
        toolFlags.fitnessEnabled = toolFlags.shouldOfferOpen("com.tallavia.Fitness");
        toolFlags.weatherEnabled = toolFlags.shouldOfferOpen("com.tallavia.Weather");
        toolFlags.idPhotoEnabled = toolFlags.shouldOfferOpen("com.tallavia.IdPhoto");
        toolFlags.textScannerEnabled = toolFlags.shouldOfferOpen("com.tallavia.TextScanner");
        toolFlags.qrReaderEnabled = toolFlags.shouldOfferOpen("com.tallavia.QRcodeReader");
        toolFlags.compassEnabled = toolFlags.shouldOfferOpen("com.tallavia.Compass");
        toolFlags.flashlightEnabled = toolFlags.shouldOfferOpen("com.tallavia.Flashlight");
        toolFlags.timerEnabled = toolFlags.shouldOfferOpen("com.tallavia.Timer");
        toolFlags.calculatorEnabled = toolFlags.shouldOfferOpen("com.tallavia.Calculator");
        // Each badge is set explicitly to VISIBLE or GONE, not only shown. onResume repeats, and a
        // badge shown on an earlier resume must be able to disappear.
        if (toolFlags.isToolEnabled("PurchaseActivity")){
            newLabelPremiumEdition.setVisibility(View.VISIBLE);
        }
        else{
            newLabelPremiumEdition.setVisibility(View.GONE);
        }
        premiumSwitch.setChecked(App.isPremium());

        if (toolFlags.isToolEnabled("com.tallavia.SilentCamera")){
            newLabelSilentCamera.setVisibility(View.VISIBLE);
        }
        else{
            newLabelSilentCamera.setVisibility(View.GONE);
        }

        if (toolFlags.isToolEnabled("com.tallavia.TextScanner")){
            newLabelTextScanner.setVisibility(View.VISIBLE);
        }
        else{
            newLabelTextScanner.setVisibility(View.GONE);
        }

        if (toolFlags.isToolEnabled("com.tallavia.QRcodeReader")){
            newLabelQrCodeReader.setVisibility(View.VISIBLE);
        }
        else{
            newLabelQrCodeReader.setVisibility(View.GONE);
        }

        if (toolFlags.isToolEnabled("com.tallavia.IdPhoto")){
            newLabelIdPhoto.setVisibility(View.VISIBLE);
        }
        else{
            newLabelIdPhoto.setVisibility(View.GONE);
        }

        if (toolFlags.isToolEnabled("com.tallavia.Flashlight")){
            newLabelFlashlight.setVisibility(View.VISIBLE);
        }
        else{
            newLabelFlashlight.setVisibility(View.GONE);
        }

        if (toolFlags.isToolEnabled("com.tallavia.Compass")){
            newLabelCompass.setVisibility(View.VISIBLE);
        }
        else{
            newLabelCompass.setVisibility(View.GONE);
        }

        if (toolFlags.isToolEnabled("com.tallavia.Calculator")){
            newLabelCalculator.setVisibility(View.VISIBLE);
        }
        else{
            newLabelCalculator.setVisibility(View.GONE);
        }

        if (toolFlags.isToolEnabled("com.tallavia.Timer")){
            newLabelTimer.setVisibility(View.VISIBLE);
        }
        else{
            newLabelTimer.setVisibility(View.GONE);
        }

        // This badge is toggled even in non-Japanese locales, where onCreate already hid its row.
        if (toolFlags.isToolEnabled("com.tallavia.Weather")){
            newLabelWeather.setVisibility(View.VISIBLE);
        }
        else{
            newLabelWeather.setVisibility(View.GONE);
        }

        if (toolFlags.isToolEnabled("com.tallavia.Fitness")){
            newLabelFitness.setVisibility(View.VISIBLE);
        }
        else{
            newLabelFitness.setVisibility(View.GONE);
        }
    }
    
    /**
     * Counts a package as installed only when it has a launch intent. An installed app without a
     * launcher entry is treated as absent. onCreate uses this to hide promotion rows.
     */
    public final boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        return launchIntent != null;
    }
    
    /**
     * Opens the app through its launch intent. When there is none, it logs a "link_app" event and
     * opens the store details page for that package id, pinned to the com.android.vending package.
     * Example: "com.tallavia.Compass" not installed → a VIEW intent on the details URL ending in
     * id=com.tallavia.Compass. Any Throwable, such as no activity for the intent, is swallowed,
     * leaving the user on this screen with no message.
     */
    public final void openAppOrStore(String packageName){
        try {
            PackageManager packageManager = getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            if(launchIntent == null){
                App.logEvent("link_app", "app", packageName);
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                        + packageName);
                launchIntent = new Intent(Intent.ACTION_VIEW, uri);
                launchIntent.setPackage("com.android.vending");
            }
            startActivity(launchIntent);
        }catch(Throwable e){}
    }
    
    /**
     * Shares this app's store link into the given app, and does nothing if that app has no launch
     * intent. The link carries this app's own package id and an hl parameter with the current
     * language, e.g. hl=ja on a Japanese device.
     */
    public final void shareToApp(String packageName){
        try {
            PackageManager packageManager = getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            if(launchIntent != null) {
                Intent intent = new Intent();
                String uriString = "https://play.google.com/store/apps/details?id="
                        + getPackageName()
                        + "&hl=" + Locale.getDefault().getLanguage();
                if (packageName.equals("jp.naver.line.android")) {
                    intent.setAction(Intent.ACTION_VIEW);
                    String text = getString(R.string.recommend_text) + "     " + uriString;
                    intent.setData(Uri.parse("line://msg/text/" + text));
                } else {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setPackage(packageName);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, uriString);
                }
                // If no activity accepts the intent, the exception is swallowed by the catch
                // below, and nothing is shown.
                startActivity(intent);
            }
        }catch(Throwable e){}
    }
}
