// Stand-in for the Play Billing client's SkuDetails (not available here): the service's JSON for one SKU.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    public String getType() {
        return b.optString("type");
    }
}
