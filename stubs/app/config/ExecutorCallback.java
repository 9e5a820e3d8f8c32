// Stand-in for the future that Guava's wrapped executor reports a rejection to (not available here).
package app.config;

public interface ExecutorCallback {
    void setException(Throwable t);
}
