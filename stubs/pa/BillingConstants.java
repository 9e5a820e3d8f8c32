// Stand-in for the Play Billing client's empty ImmutableList constant (not available here).
package pa;

public final class BillingConstants {
    public static final ProductDetailsList EMPTY_DETAILS = ProductDetailsList.DEFAULT;
}
