// Stand-in for a Consumer callback type (not available here).
package app.config;

public interface MessageConsumer {
    void accept(Object message);
}
