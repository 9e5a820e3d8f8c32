// Stand-in for a library's flag-gated qualifier entry (not available here).
package app.config;

public class ConfigEntry {
    public final ConfigKey key;
    public final ServiceMode mode;
    public String label;

    public ConfigEntry(ConfigKey key, ServiceMode mode) {
        this.key = key;
        this.mode = mode;
    }
}
