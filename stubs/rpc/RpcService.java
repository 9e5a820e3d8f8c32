// Stand-in for Play services' Continuation (not available here).
package rpc;

import java.io.IOException;

public interface RpcService {
    Object parseBundle(RpcResult result) throws IOException;
}
