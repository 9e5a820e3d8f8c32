// Stand-in for a Play services flag holder (not available here): its provider returns the plain field value.
package supply;

public class ServiceLocator implements ValueSupplier {
    public static final ServiceLocator instance = new ServiceLocator();
    public Object value;

    public ValueSupplier getProvider() { return this; }

    @Override public Object get() { return value; }
}
