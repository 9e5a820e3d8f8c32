// Stand-in for the media player's extractor constants (not available here).
package app.config;

public class ExtractorConstants {
    public static int DEFAULT_FLAGS;
}
