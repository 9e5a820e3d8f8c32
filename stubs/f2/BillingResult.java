// Stand-in for the Play Billing client's BillingResult (not available here): a response code and its
// debug message.
package f2;

public final class BillingResult {
    public int a;
    public String b;

    public BillingResult() {
    }

    public BillingResult(int code, String debugMessage) {
        this.a = code;
        this.b = debugMessage;
    }
}
