// Stand-in for a Play services flag-value supplier (not available here).
package rpc;

public interface RpcHandler {
    Object getValue();
}
