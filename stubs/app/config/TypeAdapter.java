// Stand-in for a small callback class of the libraries (not available here).
package app.config;

public class TypeAdapter {
    public TypeAdapter(int kind) {}
}
