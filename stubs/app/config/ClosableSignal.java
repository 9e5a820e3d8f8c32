// Stand-in for the ad library's closeable signal type (not available here).
package app.config;

public interface ClosableSignal {
    void close();
}
