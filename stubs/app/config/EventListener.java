// Stand-in for a Function callback type of the libraries (not available here).
package app.config;

public interface EventListener {
    Object apply(Object input) throws Exception;
}
