// Stand-in for Play services' Task (not available here): a finished result or exception.
package rpc;

public class RpcResult {
    private final Object result;
    private final Exception exception;

    public RpcResult(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() { return exception == null; }

    public Object getResult() { return result; }

    public Exception getException() { return exception; }
}
