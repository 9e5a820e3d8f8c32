// Stand-in for the Play Billing client's BillingFlowParams (not available here).
package com.android.billingclient.api;

import java.util.ArrayList;

import pa.ProductDetailsList;

public final class d_2 {
    public boolean a; // the SKU names its package
    public String b; // obfuscated account id
    public String c; // old SKU purchase token
    public String d; // obfuscated profile id
    public int e; // proration mode
    public ProductDetailsList f;
    public ArrayList g; // SkuDetails to buy
    public boolean h; // vr
}
