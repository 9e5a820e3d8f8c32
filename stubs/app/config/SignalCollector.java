// Stand-in for the ad library's signal collector (not available here).
package app.config;

public class SignalCollector {}
