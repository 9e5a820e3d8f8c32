// Stand-in for an ad library's mode value (not available here).
package app.config;

public class ServiceMode {}
