// Stand-in for an AndroidX outlined helper (not available here): starts a StringBuilder.
package androidx.activity;

public final class e_2 {
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
