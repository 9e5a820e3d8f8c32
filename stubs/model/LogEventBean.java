// Stand-in for the ad SDK log component's event model (not available here).
package model;

import event.LogEvent;

public class LogEventBean implements LogEvent {
    public int type;
}
