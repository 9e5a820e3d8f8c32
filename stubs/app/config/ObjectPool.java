// Stand-in for a shrunk lambda class of the libraries (not available here).
package app.config;

public class ObjectPool {
    public ObjectPool(int kind) {}
}
