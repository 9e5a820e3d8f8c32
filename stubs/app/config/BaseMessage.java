// Stand-in for protobuf-lite's generated message base (not available here).
package app.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseMessage {
    private static final Map<Class<?>, BaseMessage> defaults = new ConcurrentHashMap<>();

    // Operation codes: 1 initialized, 3 message info, 4 new instance, 5 new builder, 6 default instance.
    protected abstract Object dynamicMethod(int method, BaseMessage argument);

    public Object createBuilder() { return dynamicMethod(5, null); }

    public static void registerDefaultInstance(Class<?> type, BaseMessage instance) { defaults.put(type, instance); }
}
