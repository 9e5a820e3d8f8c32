/*
 * Launches the purchase screen for one SkuDetails through the billing client held by
 * BillingManager. run validates the SKU list, fills a d_2 parameter object, then checks the
 * client's capability flags in a fixed order and passes a BillingResponseCode to the client's d at
 * the first one that fails. When all checks pass, it either builds a Bundle of extras and submits
 * a BuyIntentTask with an API version chosen from the client flags, or submits a
 * BuyIntentFallbackTask. It then waits up to 5000 ms for the result. A zero response code starts
 * ProxyBillingActivity with the returned BUY_INTENT. Every other outcome is logged, passed to d,
 * and ends the run.
 */
package app.clicks;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.tallavia.Vibration.BillingManager;

import f2.BillingResponseCode;
import f2.BillingResult;
import f2.BuyIntentFallbackTask;
import f2.BuyIntentTask;

import pa.BillingConstants;
import billinglog.BillingLogger;
import pa.ProductDetailsCollection;
import pa.ProductDetailsList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PurchaseFlowTask implements Runnable {
    public final BillingManager billingManager;
    /**
     * The SKU to buy; it becomes the first and only entry of the product list that run builds.
     */
    public final SkuDetails skuDetails;

    public PurchaseFlowTask(BillingManager manager, SkuDetails details) {
        this.billingManager = manager;
        this.skuDetails = details;
    }

    @Override
    public final void run() {
        SkuDetails skuDetails = this.skuDetails;
        // The list holds exactly this one SKU, so the emptiness check cannot fail here; if
        // skuDetails is null, the contains(null) check throws "SKU cannot be null."
        ArrayList arrayList = new ArrayList();
        arrayList.add(skuDetails);
        if (arrayList.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (arrayList.contains(null)) {
            throw new IllegalArgumentException("SKU cannot be null.");
        }
        // With several SKUs, every type must equal the first one's, unless either side is
        // play_pass_subs; for example subs plus inapp throws, while play_pass_subs plus inapp
        // passes.
        if (arrayList.size() > 1) {
            SkuDetails firstSku = (SkuDetails) arrayList.get(0);
            String firstType = firstSku.getType();
            int size = arrayList.size();
            for (int index = 0; index < size; index++) {
                SkuDetails otherSku = (SkuDetails) arrayList.get(index);
                if (!firstType.equals("play_pass_subs") && !otherSku.getType().equals("play_pass_subs") && !firstType.equals(otherSku.getType())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            // Package names are compared the same way, with the same play_pass_subs exemption,
            // reading the packageName key from each SKU's b via optString.
            String packageName = firstSku.b.optString("packageName");
            int size2 = arrayList.size();
            for (int index = 0; index < size2; index++) {
                SkuDetails otherSku = (SkuDetails) arrayList.get(index);
                if (!firstType.equals("play_pass_subs") && !otherSku.getType().equals("play_pass_subs") && !packageName.equals(otherSku.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }
        d_2 flowParams = new d_2();
        // The a flag is true exactly when the first SKU carries a non-empty packageName; for
        // example packageName "x" makes a true, which later sets hasExtraParams.
        flowParams.a = !((SkuDetails) arrayList.get(0)).b.optString("packageName").isEmpty();
        // Because b, c and d are null, e is 0 and h is false, none of their optional Bundle
        // entries are written, and only a can make hasExtraParams true.
        flowParams.b = null;
        flowParams.d = null;
        flowParams.c = null;
        flowParams.e = 0;
        // g gets its own copy of the SKU list, and arrayList2 below copies it again before
        // iterating.
        flowParams.g = new ArrayList(arrayList);
        flowParams.h = false;
        ProductDetailsCollection defaultList = ProductDetailsList.DEFAULT;
        flowParams.f = BillingConstants.EMPTY_DETAILS;
        BillingManager billingManager = this.billingManager;
        b_2 billingClient = billingManager.billingClient;
        Activity currentActivity = billingManager.activity;
        // When the client's a() returns false, SERVICE_DISCONNECTED goes to d and nothing is
        // submitted.
        if (!billingClient.a()) {
            billingClient.d(BillingResponseCode.SERVICE_DISCONNECTED);
        } else {
            ArrayList arrayList2 = new ArrayList();
            arrayList2.addAll(flowParams.g);
            ProductDetailsList productDetailsList = flowParams.f;
            Iterator iterator = arrayList2.iterator();
            // The list was validated as non-empty, so firstDetails is the first SKU; its productId
            // and type name the main item of the request.
            SkuDetails firstDetails = iterator.hasNext() ? (SkuDetails) iterator.next() : null;
            Iterator it = productDetailsList.iterator();
            c_2 productParams = it.hasNext() ? (c_2) it.next() : null;
            String productId = firstDetails.b.optString("productId");
            String skuType = firstDetails.getType();
            // The checks run in this order and only the first failure is reported; for example a
            // subs SKU with a packageName on a client lacking both h and j reports
            // SUBSCRIPTIONS_NOT_SUPPORTED, not FEATURE_NOT_SUPPORTED.
            if (skuType.equals("subs") && !billingClient.h) {
                BillingLogger.logError("BillingClient", "Current client doesn't support subscriptions.");
                billingClient.d(BillingResponseCode.SUBSCRIPTIONS_NOT_SUPPORTED);
            } else {
                boolean hasExtraParams = false;
                // Any one of these settings counts as extra params, and a client without j rejects
                // extra params with FEATURE_NOT_SUPPORTED.
                if (flowParams.h || flowParams.b != null || flowParams.d != null || flowParams.e != 0 || flowParams.a) {
                    hasExtraParams = true;
                }
                if (hasExtraParams && !billingClient.j) {
                    BillingLogger.logError("BillingClient", "Current client doesn't support extra params for buy intent.");
                    billingClient.d(BillingResponseCode.FEATURE_NOT_SUPPORTED);
                } else if (arrayList2.size() > 1 && !billingClient.o) {
                    BillingLogger.logError("BillingClient", "Current client doesn't support multi-item purchases.");
                    billingClient.d(BillingResponseCode.MULTI_ITEM_NOT_SUPPORTED);
                } else if (!productDetailsList.isEmpty() && !billingClient.p) {
                    BillingLogger.logError("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    billingClient.d(BillingResponseCode.PRODUCT_DETAILS_NOT_SUPPORTED);
                } else if (billingClient.r && !billingClient.j) {
                    BillingLogger.logError("BillingClient", "Current client doesn't support alternative billing.");
                    billingClient.d(BillingResponseCode.ALTERNATIVE_BILLING_NOT_SUPPORTED);
                } else {
                    Future future;
                    // The j flag selects the full BuyIntentTask with an extras Bundle; without it,
                    // BuyIntentFallbackTask receives only the product id and type.
                    if (billingClient.j) {
                        boolean apiNineSupported = billingClient.k;
                        boolean pendingPurchasesEnabled = billingClient.q;
                        String libraryVersion = billingClient.b;
                        int logLevel = BillingLogger.LOG_LEVEL;
                        Bundle bundle = new Bundle();
                        // The library version string from the client's b is always the first entry
                        // of the Bundle.
                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                        int prorationMode = flowParams.e;
                        // Zero proration mode is left out; the optional strings below are added
                        // only when TextUtils.isEmpty is false, which treats both null and "" as
                        // absent.
                        if (prorationMode != 0) {
                            bundle.putInt("prorationMode", prorationMode);
                        }
                        if (!TextUtils.isEmpty(flowParams.b)) {
                            bundle.putString("accountId", flowParams.b);
                        }
                        if (!TextUtils.isEmpty(flowParams.d)) {
                            bundle.putString("obfuscatedProfileId", flowParams.d);
                        }
                        if (flowParams.h) {
                            bundle.putBoolean("vr", true);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putStringArrayList("skusToReplace",
                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                        }
                        if (!TextUtils.isEmpty(flowParams.c)) {
                            bundle.putString("oldSkuPurchaseToken", flowParams.c);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsPurchaseParams", null);
                        }
                        // Pending purchases are enabled only when both the k and q flags are set.
                        if (apiNineSupported && pendingPurchasesEnabled) {
                            bundle.putBoolean("enablePendingPurchases", true);
                        }
                        if (billingClient.r) {
                            bundle.putBoolean("enableAlternativeBilling", true);
                        }
                        List productList;
                        if (!arrayList2.isEmpty()) {
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            int hasOfferType = 0;
                            boolean hasSerializedDocId = false;
                            // One pass over the SKUs collects tokens, offer ids, offer types and
                            // serialized doc ids for the Bundle.
                            for (SkuDetails details : (ArrayList<SkuDetails>) arrayList2) {
                                // Tokens are added only when non-empty, so this list can be
                                // shorter than the SKU list and its positions need not match SKUs.
                                if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                    skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                }
                                String offerIdToken = details.b.optString("offerIdToken");
                                // An empty offerIdToken falls back to the offer_id_token key, so
                                // either spelling in the SKU JSON is accepted.
                                if (offerIdToken.isEmpty()) {
                                    offerIdToken = details.b.optString("offer_id_token");
                                }
                                String offerId = details.b.optString("offer_id");
                                int offerType = details.b.optInt("offer_type");
                                String serializedDocId = details.b.optString("serializedDocid");
                                // The other four lists get one entry per SKU even when it is
                                // empty, so position i always matches SKU i, and each has-flag
                                // records whether any entry was non-empty.
                                offerIdTokens.add(offerIdToken);
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(Integer.valueOf(offerType));
                                // The int works as a sticky flag; for offer types 0 and 2 it ends
                                // at 1, and the full list [0, 2] is sent, zeros included.
                                hasOfferType |= offerType != 0 ? 1 : 0;
                                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                serializedDocIds.add(serializedDocId);
                            }
                            productList = productDetailsList;
                            // Each list is written only when it holds something useful, so a SKU
                            // with no offers adds none of these keys.
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (hasOfferIdToken) {
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            if (hasOfferId) {
                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferType != 0) {
                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasSerializedDocId) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            // The first SKU travels as the task's productId, and the rest go here;
                            // for SKUs A, B and C, additionalSkus is [B, C] and additionalSkuTypes
                            // holds their types in the same order.
                            if (arrayList2.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(arrayList2.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(arrayList2.size() - 1);
                                for (int index = 1; index < arrayList2.size(); index++) {
                                    additionalSkus.add(((SkuDetails) arrayList2.get(index)).b.optString("productId"));
                                    additionalSkuTypes.add(((SkuDetails) arrayList2.get(index)).getType());
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        } else {
                            productList = productDetailsList;
                            ArrayList<String> additionalSkus = new ArrayList<>(productList.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productList.size() - 1);
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            if (productList.size() > 0) {
                                c_2 firstProduct = (c_2) productList.get(0);
                                throw null;
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        }
                        // This check runs after the Bundle is built, and it returns before any
                        // task is submitted when the offer token list is present but the client's
                        // m flag is clear.
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                            billingClient.d(BillingResponseCode.OFFER_ID_TOKEN_NOT_SUPPORTED);
                            return;
                        }
                        int hasSkuPackageName;
                        // A non-empty packageName on the first SKU is sent as skuPackageName and
                        // sets the flag that can later select API version 15.
                        if (!TextUtils.isEmpty(firstDetails.b.optString("packageName"))) {
                            bundle.putString("skuPackageName", firstDetails.b.optString("packageName"));
                            hasSkuPackageName = 1;
                        } else {
                            if (productParams != null) {
                                throw null;
                            }
                            hasSkuPackageName = 0;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null);
                        }
                        // A null intent on the launching activity is only logged, and the launch
                        // goes on without proxy extras.
                        Intent activityIntent = currentActivity.getIntent();
                        if (activityIntent == null) {
                            BillingLogger.logError("BillingClient", "Activity's intent is null.");
                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                            bundle.putString("proxyPackage", proxyPackage);
                            try {
                                bundle.putString("proxyPackageVersion",
                                        billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                            } catch (PackageManager.NameNotFoundException notFound) {
                                bundle.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        int apiVersion;
                        // The API version drops down a ladder: 17 when p is set and product
                        // details exist, 15 when n is set and skuPackageName was sent, 9 when k is
                        // set, otherwise 7 or 6 by the h setting; h is false here, so that last
                        // step gives 6.
                        if (billingClient.p && !productList.isEmpty()) {
                            apiVersion = 17;
                        } else if (billingClient.n && hasSkuPackageName != 0) {
                            apiVersion = 15;
                        } else if (billingClient.k) {
                            apiVersion = 9;
                        } else {
                            apiVersion = flowParams.h ? 7 : 6;
                        }
                        // The task is submitted through the client's e with a 5000 ms value and
                        // the client's c, and the returned Future carries the result Bundle.
                        future = billingClient.e(new BuyIntentTask(billingClient, apiVersion, productId, skuType, flowParams, bundle), 5000L, null, billingClient.c);
                    } else {
                        future = billingClient.e(new BuyIntentFallbackTask(billingClient, productId, skuType), 5000L, null, billingClient.c);
                    }
                    try {
                        // The wait is capped at 5000 ms; the response code and debug message are
                        // both read from the returned Bundle through BillingLogger.
                        Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = BillingLogger.getResponseCode(bundle, "BillingClient");
                        String debugMessage = BillingLogger.getDebugMessage(bundle, "BillingClient");
                        // A response code other than 0 is wrapped in a BillingResult with its
                        // debug message and passed to d, and no screen is launched.
                        if (responseCode != 0) {
                            BillingLogger.logError("BillingClient",
                                    new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode)
                                    .toString());
                            BillingResult billingResult = new BillingResult();
                            billingResult.a = responseCode;
                            billingResult.b = debugMessage;
                            billingClient.d(billingResult);
                            return;
                        }
                        // On code 0, the BUY_INTENT pending intent from the result is handed to
                        // ProxyBillingActivity, started from BillingManager's activity.
                        Intent intent = new Intent(currentActivity, ProxyBillingActivity.class);
                        intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                        currentActivity.startActivity(intent);
                    } catch (TimeoutException | CancellationException e) {
                        BillingLogger.logException("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                        billingClient.d(BillingResponseCode.SERVICE_TIMEOUT);
                        return;
                    } catch (Exception e) {
                        BillingLogger.logException("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                        billingClient.d(BillingResponseCode.SERVICE_DISCONNECTED);
                        return;
                    }
                    BillingResult launchResult = BillingResponseCode.UNKNOWN;
                }
            }
        }
    }
}
