/*
 * Offers a static helper that wraps a ValueSupplier in a caching supplier, plus two callback
 * methods. accept disposes the message it receives, and getValue returns whatever ServiceLocator's
 * current provider yields.
 */
package adlog;

import app.config.MessageConsumer;
import app.config.TypeAdapter;
import app.config.ValueConverter;

import lifecycle.Disposable;

import java.io.Serializable;

import supply.CachingValueSupplier;
import supply.SerializableCachingValueSupplier;
import supply.ServiceLocator;
import supply.ValueSupplier;

import rpc.RpcHandler;

public final class ValueCodec implements MessageConsumer, RpcHandler {

    public static final TypeAdapter defaultAdapter = new TypeAdapter(0);
    public static final ValueCodec instance = new ValueCodec();
    public static final ValueConverter converter = new ValueConverter();
    public static final ValueCodec nullInstance = new ValueCodec();

    public ValueCodec() {}

    /**
     * Suppliers that already cache come back unchanged, so repeated calls never stack wrappers.
     * Serializable input gets SerializableCachingValueSupplier, and any other input gets
     * CachingValueSupplier.
     */
    public static ValueSupplier memoize(ValueSupplier value) {
        if (value instanceof CachingValueSupplier) return value;
        if (value instanceof SerializableCachingValueSupplier) return value;
        if (value instanceof Serializable) return new SerializableCachingValueSupplier(value);
        return new CachingValueSupplier(value);
    }

    /**
     * Throws ClassCastException for any message that is not a Disposable.
     */
    @Override
    public void accept(Object message) {
        ((Disposable) message).dispose();
    }

    @Override
    public Object getValue() {
        ServiceLocator locator = ServiceLocator.instance;
        return locator.getProvider().get();
    }

    public ValueCodec(int unused) {}
}
