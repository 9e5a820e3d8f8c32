/*
 * Robolectric tests that drive the purchase, main and settings screens against a fake of the
 * store's billing service that runs in the same process. installStore registers a resolve entry
 * for the store's bind intent and binds a FakeStore to it, so BillingManager's client connects to
 * the fake. The fake records each call in calls and answers with Bundles that a test can replace
 * between steps. Service calls run on executor threads, so await polls a condition while idling
 * the main looper, and logged counts the log lines the billing code writes. A test installs the
 * store before it builds an activity, because the connection starts during setup.
 */
package com.tallavia.Vibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import billing.InAppBillingService;
import f2.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * The one product-details JSON that the fake returns in DETAILS_LIST. Its price "$1.99" is the
     * text priced waits for in the option label, and its skuDetailsToken "sdt" shows up in the
     * recorded buy call as [sdt].
     */
    static final String SKU = "{\"productId\":\"premium_edition\",\"type\":\"inapp\","
            + "\"title\":\"Premium edition (Vibration)\",\"price\":\"$1.99\",\"skuDetailsToken\":\"sdt\"}";
    final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * The fake hands this back as BUY_INTENT, and tests compare both the proxy's extra and its
     * IntentSender against it.
     */
    final PendingIntent buyIntent = PendingIntent.getActivity(app, 0, new Intent("store.buy"), PendingIntent.FLAG_IMMUTABLE);

    /** The test's own store billing service: it records each call and answers what the test set. */
    final class FakeStore extends Binder implements InAppBillingService {
        /**
         * A CopyOnWriteArrayList, because the fake's methods add to it on executor threads while
         * the test thread reads it or clears it.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();
        /**
         * The codes isBillingSupported returns for the two purchase types. Both start at 0, and a
         * non-zero value such as 3 makes that support check fail.
         */
        int inapp, subs;
        /**
         * It is volatile so that the spin in isBillingSupported sees the test thread set it back
         * to false.
         */
        volatile boolean hold; // keeps the connection probe waiting
        /**
         * Every default reply carries RESPONSE_CODE 0, skus lists SKU and purchases lists no
         * purchase. Tests reassign these fields to change later answers.
         */
        Bundle skus = reply(0, "DETAILS_LIST", SKU), purchases = reply(0, "INAPP_PURCHASE_DATA_LIST"),
                buy = reply(0), ack = reply(0);

        FakeStore() {
            // With the interface's DESCRIPTOR attached, queryLocalInterface returns this object,
            // so a client that binds gets the fake itself.
            attachInterface(this, DESCRIPTOR);
            buy.putParcelable("BUY_INTENT", buyIntent);
            // An empty signature list matches the empty purchase list in the default reply.
            purchases.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * While hold is set this spins, so setup stays unfinished. After that it returns inapp's
         * code for "inapp" and subs's code for any other type.
         */
        public int isBillingSupported(int v, String pkg, String type) {
            while (hold) Thread.yield();
            return type.equals("inapp") ? inapp : subs;
        }

        public Bundle getSkuDetails(int v, String pkg, String type, Bundle ids) {
            // Records the type and the requested ids in the form the tests match, for example
            // "details inapp [premium_edition]".
            calls.add("details " + type + " " + ids.getStringArrayList("ITEM_ID_LIST"));
            return skus;
        }

        public Bundle getPurchases(int v, String pkg, String type, String token) {
            calls.add("purchases " + type);
            return purchases;
        }

        public Bundle getBuyIntent(int v, String pkg, String sku, String type, String payload) {
            calls.add("buy " + sku);
            return buy;
        }

        public Bundle getBuyIntentExtraParams(int v, String pkg, String sku, String type, String payload, Bundle extras) {
            // Records the sku, the API version and the skuDetailsTokens list. A buy carrying SKU's
            // token reads "buy premium_edition 9 [sdt]".
            calls.add("buy " + sku + " " + v + " " + extras.getStringArrayList("skuDetailsTokens"));
            return buy;
        }

        public Bundle acknowledgePurchase(int v, String pkg, String token, Bundle extras) {
            calls.add("ack " + token);
            return ack;
        }
    }

    /**
     * Builds a reply with the given RESPONSE_CODE. When names follow, the first is the key and the
     * rest form its string list: reply(0, "DETAILS_LIST", SKU) gives DETAILS_LIST = [SKU], and a
     * lone key gives an empty list.
     */
    static Bundle reply(int code, String... list) {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", code);
        if (list.length > 0) {
            b.putStringArrayList(list[0], new ArrayList<>(Arrays.asList(list).subList(1, list.length)));
        }
        return b;
    }

    /**
     * Builds a purchase JSON. The tests pass state 0 for a completed purchase and 4 for the one
     * they name pending.
     */
    static String bought(int state, String token, boolean acknowledged) {
        return "{\"productId\":\"premium_edition\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":" + state
                + ",\"acknowledged\":" + acknowledged + "}";
    }

    /** Makes com.android.vending's billing service resolvable and bound to a new fake. */
    FakeStore installStore() {
        FakeStore store = new FakeStore();
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = new ServiceInfo();
        ri.serviceInfo.packageName = "com.android.vending";
        ri.serviceInfo.name = "BillingService";
        // Without this resolve entry no service answers the store's bind intent, and setup ends
        // with response code 3, as in the test that runs without a store.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), ri);
        // Binding to the component the resolve entry names hands back the fake as the service's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "BillingService"), store);
        return store;
    }

    /** Idles the main looper until the condition holds (the service calls run on executor threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of one idle and a 10 ms sleep, about five seconds in all, before
        // the final assert fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs main-thread callbacks posted just as the condition turned true, before
        // the caller checks its results.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Counts the log lines that contain the text. Tests compare exact counts, so the same message
     * logged twice fails an assertEquals(1, ...).
     */
    static long logged(String text) {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains(text)).count();
    }

    /**
     * Sets up the activity and waits for its BillingManager to finish setup. The type must be
     * MainActivity or PurchaseActivity, because any other class fails the cast.
     */
    static <T extends Activity> T connected(Class<T> type) throws InterruptedException {
        T activity = Robolectric.buildActivity(type).setup().get();
        BillingManager manager = activity instanceof MainActivity
                ? ((MainActivity) activity).billingManager : ((PurchaseActivity) activity).billingManager;
        await(() -> manager.setupFinished);
        return activity;
    }

    /** Opens the purchase screen with the store's service and waits for the price. */
    PurchaseActivity priced() throws InterruptedException {
        PurchaseActivity activity = connected(PurchaseActivity.class);
        // Waits for both the stored details and the label, so that a later buy click has the
        // product details to use.
        await(() -> activity.skuDetails != null && radio(activity).contains("$1.99"));
        return activity;
    }

    static String radio(Activity activity) {
        return ((TextView) activity.findViewById(R.id.radioButtonPremiumEdition)).getText().toString();
    }

    /**
     * Idling after the click runs the work the click posted. The result is null when no activity
     * was started.
     */
    static Intent clickBuy(Activity activity) {
        activity.findViewById(R.id.buttonPurchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensAndReturnCloses() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // Building the screen once logs its open event exactly once.
        assertEquals(1, logged("purchase_activity_open"));
        activity.findViewById(R.id.imageButtonReturn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutBillingServiceNothingIsSoldOrGranted() {
        // No store is installed, so the bind finds no service and setup fails with response code
        // 3.
        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class).setup();
        PurchaseActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("Setup finished. Response code: 3"));
        assertFalse(activity.billingManager.setupFinished);
        // No details arrive, so the label keeps the bare resource string and the sale text stays
        // visible.
        assertEquals(app.getString(R.string.premium_edition), radio(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewSale).getVisibility());
        assertNull(clickBuy(activity));
        assertFalse(App.isPremium());
        assertFalse(App.preferenceHelper.prefs.getBoolean("premium_edition", false));
        controller.destroy();
        // When setup never finished, destroy leaves billingClient set. The connected test below
        // shows it nulled instead.
        assertNotNull(activity.billingManager.billingClient);
        assertEquals(0, activity.billingManager.billingClient.a);
    }

    @Test
    public void serviceFillsPriceHidesSaleAndQueriesOwned() throws Exception {
        FakeStore store = installStore();
        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class).setup();
        PurchaseActivity activity = controller.get();
        await(() -> radio(activity).contains("$1.99"));
        // The label puts the title and the price on two indented lines.
        assertEquals("  Premium edition \n  $1.99", radio(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.textViewSale).getVisibility());
        // containsAll checks only that the details call and both purchase queries were made, not
        // the order they arrived in.
        assertTrue(store.calls.containsAll(List.of("details inapp [premium_edition]", "purchases inapp", "purchases subs")));
        assertEquals(1, logged("Query inventory was successful."));
        controller.destroy();
        // After a completed setup, destroy drops the client and unbinds the single service
        // connection.
        assertNull(activity.billingManager.billingClient);
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void buyStartsProxyWithBuyIntentAndErrorAnswersAreReported() throws Exception {
        FakeStore store = installStore();
        PurchaseActivity activity = priced();
        // The buy starts ProxyBillingActivity carrying the fake's BUY_INTENT, and the store
        // records the version-9 call with the details token.
        Intent started = clickBuy(activity);
        assertEquals(ProxyBillingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(buyIntent, started.getParcelableExtra("BUY_INTENT"));
        assertTrue(store.calls.contains("buy premium_edition 9 [sdt]"));

        // A reply code of 1 starts nothing and is logged as a cancel. Code 7 falls to the
        // unknown-code message.
        store.buy = reply(1);
        assertNull(clickBuy(activity));
        assertEquals(1, logged("user cancelled the purchase flow"));
        store.buy = reply(7);
        assertNull(clickBuy(activity));
        assertEquals(1, logged("onPurchasesUpdated() got unknown resultCode: 7"));
    }

    @Test
    public void reportedPurchasesAreRefusedBySignature() throws Exception {
        FakeStore store = installStore();
        // With subs at 3 the subscription check fails, so only in-app purchases are queried.
        store.subs = 3;
        store.purchases = reply(0, "INAPP_PURCHASE_DATA_LIST", bought(0, "tok", false));
        // One signature goes with the one reported purchase, and the billing code rejects it with
        // "signature is bad".
        store.purchases.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(List.of("c2ln")));
        PurchaseActivity activity = priced();
        assertEquals(1, logged("signature is bad. Skipping..."));

        // The same refusal for a purchase the store reports through the proxy's PURCHASES_UPDATED broadcast.
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, clickBuy(activity)).setup().get();
        assertEquals(buyIntent.getIntentSender(), shadowOf(proxy).getLastIntentSenderRequest().intentSender);
        // Request code 100 with RESULT_OK feeds the proxy a store answer that carries a second
        // purchase with the same signature.
        shadowOf(proxy).callOnActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", bought(0, "tok2", false)).putExtra("INAPP_DATA_SIGNATURE", "c2ln"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(proxy.isFinishing());
        assertEquals(2, logged("signature is bad. Skipping..."));

        // Neither refused purchase is kept, stored as premium or acknowledged.
        assertTrue(activity.billingManager.purchases.isEmpty());
        assertFalse(App.preferenceHelper.prefs.getBoolean("premium_edition", false));
        assertFalse(App.isPremium());
        assertTrue(acks(store).isEmpty());
    }

    @Test
    public void premiumHidesAdsExitDialogAndPurchase() throws Exception {
        installStore();
        // Writes the stored flag and has App recompute isPremium from it.
        App.preferenceHelper.editor.putBoolean("premium_edition", true).commit();
        app.updatePremiumStatus();
        assertTrue(App.isPremium());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.frameLayoutNativeAd).getVisibility());
        // With premium, back finishes the main screen straight away.
        main.onBackPressed();
        assertTrue(main.isFinishing());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.frameLayoutNativeAd).getVisibility());
        assertTrue(((Switch) settings.findViewById(R.id.switchPremiumEdition)).isChecked());
        // The premium row starts no purchase screen once premium is owned.
        settings.findViewById(R.id.linearLayoutPremiumEdition).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());

        // The purchase screen still connects and shows the price, but its buy button starts
        // nothing.
        assertNull(clickBuy(priced()));
    }

    @Test
    public void acknowledgeGoesToServiceOnlyWhenConnectedWithToken() throws Exception {
        FakeStore store = installStore();
        // The acknowledge reply uses code 8 so its result can be picked out in the log. hold keeps
        // setup waiting.
        store.ack = reply(8);
        store.hold = true;
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        BillingManager manager = activity.billingManager;
        manager.consumePurchase(params("early")); // still connecting
        store.hold = false;
        await(() -> manager.setupFinished);
        // An empty token never reaches the service, so the only recorded acknowledge is "ack tok".
        manager.consumePurchase(params(""));
        manager.consumePurchase(params("tok"));
        await(() -> logged("Acknowledge finished. Response code: 8") == 1);
        assertEquals(List.of("ack tok"), acks(store));
    }

    /**
     * Keeps the acknowledge calls in the order the fake recorded them.
     */
    static List<String> acks(FakeStore store) {
        return store.calls.stream().filter(c -> c.startsWith("ack")).toList();
    }

    /**
     * Builds an a_2 whose field a holds the given token.
     */
    static a_2 params(String token) {
        a_2 params = new a_2();
        params.a = token;
        return params;
    }

    @Test
    public void listenersAcknowledgeOnlyCompletedUnacknowledgedPurchases() throws Exception {
        FakeStore store = installStore();
        // Both managers share the one fake, so calls is cleared before each manager is checked.
        BillingManager[] managers = {connected(PurchaseActivity.class).billingManager,
                connected(MainActivity.class).billingManager};
        for (BillingManager manager : managers) {
            store.calls.clear();
            // Passes a pending purchase (state 4), a completed purchase already acknowledged, and
            // a completed unacknowledged one. Only "new" may be acknowledged.
            manager.listener.onPurchasesUpdated2(new ArrayList<>(List.of(new Purchase(bought(4, "pending", false), "s"),
                    new Purchase(bought(0, "done", true), "s"), new Purchase(bought(0, "new", false), "s"))));
            await(() -> store.calls.contains("ack new"));
            assertEquals(List.of("ack new"), acks(store));
        }
    }

    @Test
    public void nonZeroServiceAnswersStopEachStep() throws Exception {
        FakeStore store = installStore();
        // The in-app support check fails, so setup stops before any details or purchase call.
        store.inapp = 3;
        PurchaseActivity refused = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        await(() -> logged("Setup finished. Response code: 3") == 1);
        assertFalse(refused.billingManager.setupFinished);
        assertTrue(store.calls.isEmpty());

        store.inapp = 0;
        store.subs = 3;
        // The subscription check fails and both replies carry code 6, so only the in-app details
        // and in-app purchase calls happen. They are sorted because they arrive from separate
        // threads.
        store.skus = reply(6);
        store.purchases = reply(6);
        PurchaseActivity activity = connected(PurchaseActivity.class);
        await(() -> store.calls.size() == 2 && logged("was bad - quitting") == 1);
        assertEquals(List.of("details inapp [premium_edition]", "purchases inapp"), store.calls.stream().sorted().toList());
        // The failed details reply leaves the plain label and no stored details.
        assertEquals(app.getString(R.string.premium_edition), radio(activity));
        assertNull(activity.skuDetails);
        assertEquals(0, logged("Query inventory was successful."));
    }

    @Test
    public void buyAfterServiceDropsReportsDisconnected() throws Exception {
        FakeStore store = installStore();
        PurchaseActivity activity = priced();
        // Calls onServiceDisconnected on the client's g directly to simulate a dropped connection.
        activity.billingManager.billingClient.g.onServiceDisconnected(null);
        assertNull(clickBuy(activity));
        // After the drop the buy reports code -1 and never reaches the fake.
        assertEquals(1, logged("onPurchasesUpdated() got unknown resultCode: -1"));
        assertFalse(store.calls.stream().anyMatch(c -> c.startsWith("buy")));
    }
}
