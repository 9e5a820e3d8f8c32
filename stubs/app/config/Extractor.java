// Stand-in for the media player's extractor type (not available here).
package app.config;

public interface Extractor {}
