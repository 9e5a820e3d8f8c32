// Stand-in for a library's config key (not available here).
package app.config;

public class ConfigKey {}
