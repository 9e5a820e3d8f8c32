// Stand-in for an ad library signal request (not available here).
package requests;

public class SignalRequest {}
