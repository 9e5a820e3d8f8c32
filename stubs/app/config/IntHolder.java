// Stand-in for a small callback class of the libraries (not available here).
package app.config;

public class IntHolder {
    public IntHolder(int kind) {}
}
