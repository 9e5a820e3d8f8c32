// Stand-in for a library flag value store (not available here): both mode flags start false.
package config;

import app.config.ConfigFlags;
import java.util.HashMap;
import java.util.Map;

public class ConfigStore {
    public static final ConfigStore instance = new ConfigStore();
    public final Map<Object, Boolean> flagValues = new HashMap<>();

    public ConfigStore() {
        flagValues.put(ConfigFlags.usePrimaryMode, false);
        flagValues.put(ConfigFlags.useSecondaryMode, false);
    }
}
