// Stand-in for Guava's serializable memoizing supplier (not available here): as CachingValueSupplier, but Serializable.
package supply;

import java.io.Serializable;

public final class SerializableCachingValueSupplier implements ValueSupplier, Serializable {
    private final ValueSupplier delegate;
    private transient boolean done;
    private transient Object value;

    public SerializableCachingValueSupplier(ValueSupplier delegate) { this.delegate = delegate; }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = delegate.get();
            done = true;
        }
        return value;
    }
}
