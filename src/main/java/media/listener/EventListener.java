/*
 * Callback for a named event carrying a boolean flag and an int value.
 */
package media.listener;

public interface EventListener {
    void dispatchEvent(String event, boolean enabled, int value);
}
