// Stand-in for the media player's version constant (not available here).
package app.config;

public class ExtractorVersion {
    public static int CURRENT;
}
