// Stand-in for the ad SDK log component's event type (not available here).
package event;

public interface LogEvent {}
