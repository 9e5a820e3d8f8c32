// Stand-in for the Play Billing client's Purchase (not available here): the service's purchase JSON and
// its signature.
package com.android.billingclient.api;

import android.os.Bundle;

import billinglog.BillingLogger;

import f2.BillingResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final String a; // original JSON
    public final String b; // signature
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    // The purchased SKUs: "productIds", or else the single "productId".
    public ArrayList<String> a() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            skus.add(c.optString("productId"));
        }
        return skus;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + a;
    }

    // The purchases in a service reply or broadcast (the two lists, or one purchase); null when they
    // are missing, of different lengths or not JSON.
    public static List<Purchase> fromBundle(Bundle extras) {
        if (extras == null) {
            return null;
        }
        List<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        List<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (data == null && extras.getString("INAPP_PURCHASE_DATA") != null) {
            data = Collections.singletonList(extras.getString("INAPP_PURCHASE_DATA"));
            signatures = Collections.singletonList(extras.getString("INAPP_DATA_SIGNATURE"));
        }
        if (data == null || signatures == null || data.size() != signatures.size()) {
            return null;
        }
        ArrayList<Purchase> purchases = new ArrayList<>();
        try {
            for (int i = 0; i < data.size(); i++) {
                purchases.add(new Purchase(data.get(i), signatures.get(i)));
            }
        } catch (JSONException e) {
            BillingLogger.warn("BillingClient", "Got an exception trying to decode the purchase.");
            return null;
        }
        return purchases;
    }

    // Stand-in for the Play Billing client's Purchase.PurchasesResult.
    public static final class PurchasesResult {
        public final List<Purchase> a;
        public final BillingResult b;

        public PurchasesResult(BillingResult result, List<Purchase> purchases) {
            this.b = result;
            this.a = purchases;
        }
    }
}
