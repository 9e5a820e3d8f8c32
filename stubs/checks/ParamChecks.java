// Stand-in for Kotlin's parameter null check (not available here).
package checks;

public class ParamChecks {
    public static void checkNotNull(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
