// Stand-in for a shrunk lambda class of the libraries (not available here).
package app.config;

public class TypeAdapter {
    public TypeAdapter(int kind) {}
}
