// Stand-in for a library's named, prioritised item (not available here).
package events;

public interface EventItem {
    String getName();

    int getPriority();
}
