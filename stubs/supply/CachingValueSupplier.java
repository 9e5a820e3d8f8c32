// Stand-in for Guava's memoizing supplier (not available here): the first get() asks the delegate, later ones return that value.
package supply;

public final class CachingValueSupplier implements ValueSupplier {
    private final ValueSupplier delegate;
    private boolean done;
    private Object value;

    public CachingValueSupplier(ValueSupplier delegate) { this.delegate = delegate; }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = delegate.get();
            done = true;
        }
        return value;
    }
}
