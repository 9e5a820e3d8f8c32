// Stand-in for the Play Billing client's AcknowledgePurchaseParams (not available here): the token of
// the purchase to acknowledge; a_3 stands in for its Builder.
package f2;

public final class a_2 {
    public String a;

    public static final class a_3 {
    }
}
