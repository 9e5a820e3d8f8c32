// Stand-in for a library payload type (not available here).
package v6;

public class Payload {}
