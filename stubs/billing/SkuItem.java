// Stand-in for the Play Billing client's one-SKU query entry (not available here).
package billing;

public final class SkuItem {
    public final String sku;

    public SkuItem(String sku) {
        this.sku = sku;
    }
}
