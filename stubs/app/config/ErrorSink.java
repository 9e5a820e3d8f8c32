// Stand-in for an ad library error listener (not available here).
package app.config;

public interface ErrorSink {
    void onError(PlaybackError error);
}
