// Stand-in for the Play Billing client's ImmutableList (not available here). The app only ever uses
// the empty list (no ProductDetails purchases), so this is the empty, unchangeable list.
package pa;

import java.util.AbstractList;

public final class ProductDetailsList extends AbstractList implements ProductDetailsCollection {
    public static final ProductDetailsList DEFAULT = new ProductDetailsList();

    private ProductDetailsList() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
