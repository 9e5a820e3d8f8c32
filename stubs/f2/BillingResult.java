// Stand-in for the Play Billing client's BillingResult (not available here): a response code and its
// debug message.
package f2;

import android.os.Bundle;

import billinglog.BillingLogger;

public final class BillingResult {
    public int a;
    public String b;

    public BillingResult() {
    }

    public BillingResult(int code, String debugMessage) {
        this.a = code;
        this.b = debugMessage;
    }

    // The response code and debug message of a service reply or broadcast.
    public static BillingResult fromBundle(Bundle reply, String tag) {
        return new BillingResult(BillingLogger.getResponseCode(reply, tag), BillingLogger.getDebugMessage(reply, tag));
    }
}
