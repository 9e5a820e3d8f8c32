// Stand-in for an ad library result callback (not available here).
package app.config;

public interface ResultHandler {
    void dispose(Object obj);

    void onReset();
}
