// Stand-in for Play services' Continuation (not available here).
package tasks;

public interface RpcService {
    Object getResult(RpcResult result);
}
