// Stand-in for a Disposable type of the libraries (not available here).
package lifecycle;

public interface Disposable {
    void dispose();
}
