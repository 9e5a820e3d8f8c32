// Stand-in for the ad SDK's log executor holder (not available here).
package logexecutor;

public class LogExecutor {}
