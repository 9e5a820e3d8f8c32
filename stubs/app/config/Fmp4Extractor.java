// Stand-in for the media player's fragmented MP4 extractor (not available here; no parsing).
package app.config;

public class Fmp4Extractor implements Extractor {}
