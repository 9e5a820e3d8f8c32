// Stand-in for Kotlin's platform implementations (not available here).
package platform;

public class SuppressedExceptionStrategy {
    public static final SuppressedExceptionStrategy INSTANCE = new SuppressedExceptionStrategy();

    public void record(Throwable cause, Throwable exception) { cause.addSuppressed(exception); }
}
