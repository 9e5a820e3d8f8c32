// Stand-in for the ad SDK's logger config type (not available here).
package logconfig;

public interface LogConfigProvider {}
