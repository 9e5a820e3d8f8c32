// Stand-in for Guava's Supplier (not available here).
package supply;

public interface ValueSupplier {
    Object get();
}
