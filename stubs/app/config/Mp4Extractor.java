// Stand-in for the media player's MP4 extractor (not available here; no parsing).
package app.config;

public class Mp4Extractor implements Extractor {}
