/*
 * Holds cache settings as a message whose static setters record each assigned field in a presence
 * bitmask alongside its value. One shared default instance is built when the class loads and
 * registered with the base message type. Builders are created from that instance, and
 * dynamicMethod answers operation codes with new instances, builders, schema info or the default.
 */
package app.config;

public final class CacheSettings extends BaseMessage
    implements BaseMessageOrBuilder {
    private static final CacheSettings DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 for name, 2 for size, 4 for enabled; setting name and then enabled leaves
     * the value 5.
     */
    private int bitField0_;
    private String name_;
    private long size_;
    private boolean enabled_;
    private String path_;
    private int capacity_;
    private String requestKeyHeader_;

    /**
     * String fields start empty rather than null.
     */
    public CacheSettings() {
        super();
        name_ = "";
        path_ = "";
        requestKeyHeader_ = "";
    }

    public static CacheSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CacheSettingsBuilder newBuilder() {
        return (CacheSettingsBuilder)
            DEFAULT_INSTANCE.createBuilder();
    }

    public static void setName(CacheSettings settings, String value) {
        // OR keeps any bits already set, so calling this again leaves the mask unchanged.
        settings.bitField0_ |= 1;
        settings.name_ = value;
    }

    public static void setSize(CacheSettings settings, long value) {
        settings.bitField0_ |= 2;
        settings.size_ = value;
    }

    public static void setEnabled(CacheSettings settings, boolean value) {
        settings.bitField0_ |= 4;
        settings.enabled_ = value;
    }

    // Dispatches on the requested operation code; unknown codes yield null.
    @Override
    public final Object dynamicMethod(int method, BaseMessage argument) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                // A new array and MessageInfo are built on every call with code 3.
                Object[] objects = {
                    "",
                    "",
                    "",
                    "",
                    "",
                    FieldKind.VERIFIER,
                    "",
                    "",
                };
                return new MessageInfo(
                    DEFAULT_INSTANCE,
                    "",
                    objects
                );
            case 4:
                return new CacheSettings();
            case 5:
                return new CacheSettingsBuilder(0);
            case 6:
                return DEFAULT_INSTANCE;
        }

        return null;
    }

    static {
        // Runs once at class load; newBuilder and codes 3 and 6 depend on this instance already
        // existing.
        DEFAULT_INSTANCE = new CacheSettings();
        BaseMessage.registerDefaultInstance(CacheSettings.class, DEFAULT_INSTANCE);
    }
}
