// Stand-in for an ad library's internal error (not available here): keeps its code.
package app.config;

public final class PlaybackError {
    public final int code;

    private PlaybackError(int code) { this.code = code; }

    public static PlaybackError create(int code, Object message, Object cause) { return new PlaybackError(code); }
}
