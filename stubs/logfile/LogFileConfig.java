// Stand-in for the ad SDK's per-channel log config (not available here).
package logfile;

public class LogFileConfig {}
