// Stand-in for the protobuf-lite builder of CacheSettings (not available here).
package app.config;

public class CacheSettingsBuilder {
    public CacheSettingsBuilder(int unused) {}
}
