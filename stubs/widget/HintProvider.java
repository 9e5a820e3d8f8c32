// Stand-in for AppCompat's view-with-hint interface (not available here).
package widget;

public interface HintProvider {
    CharSequence getHint();
}
