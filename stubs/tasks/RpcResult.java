// Stand-in for Play services' Task (not available here): holds its payload.
package tasks;

public class RpcResult {
    private final Object payload;

    public RpcResult(Object payload) { this.payload = payload; }

    public Object getPayload() { return payload; }
}
