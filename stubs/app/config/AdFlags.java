// Stand-in for an ad library flag descriptor (not available here).
package app.config;

public class AdFlags {}
