// Stand-in for the Play Billing client's BillingFlowParams.ProductDetailsParams (not available here).
// The app only casts to it, on lists that are always empty.
package com.android.billingclient.api;

public final class c_2 {
}
