// Stand-in for the Play Billing client's fixed BillingResults (not available here). Codes: 0 OK,
// 3 BILLING_UNAVAILABLE, 5 DEVELOPER_ERROR, 6 ERROR, -1 SERVICE_DISCONNECTED, -2 FEATURE_NOT_SUPPORTED,
// -3 SERVICE_TIMEOUT.
package f2;

public final class BillingResponseCode {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult SUBSCRIPTIONS_SUPPORTED = new BillingResult(0, "");
    public static final BillingResult UNKNOWN = new BillingResult(0, "");
    public static final BillingResult IN_PROGRESS = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult INVALID_ARGUMENT = new BillingResult(5, "SKU type can't be empty.");
    public static final BillingResult SERVICE_UNAVAILABLE = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult ERROR = new BillingResult(6, "An internal error occurred.");
    public static final BillingResult CLOSED = new BillingResult(-1, "Billing client is closed or not connected.");
    public static final BillingResult NOT_READY = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = new BillingResult(-2, "Subscriptions are not supported.");
    public static final BillingResult FEATURE_NOT_SUPPORTED = new BillingResult(-2, "Extra params for buy intent are not supported.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = new BillingResult(-2, "Multi-item purchases are not supported.");
    public static final BillingResult PRODUCT_DETAILS_NOT_SUPPORTED = new BillingResult(-2, "Purchases with ProductDetails are not supported.");
    public static final BillingResult ALTERNATIVE_BILLING_NOT_SUPPORTED = new BillingResult(-2, "Alternative billing is not supported.");
    public static final BillingResult OFFER_ID_TOKEN_NOT_SUPPORTED = new BillingResult(-2, "Offer id tokens are not supported.");
    public static final BillingResult SERVICE_TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
}
