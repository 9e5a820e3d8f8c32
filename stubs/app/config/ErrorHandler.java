// Stand-in for an ad library listener callback (not available here).
package app.config;

public interface ErrorHandler {
    void handleError(Object listener);
}
