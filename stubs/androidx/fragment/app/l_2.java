// Stand-in for an AndroidX base class (not available here) whose hook D() means "done, go on";
// the subclass decides what D() does.
package androidx.fragment.app;

public abstract class l_2 {
    public l_2() {
    }

    public void D() {
    }
}
