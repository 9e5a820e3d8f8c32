// Stand-in for a protobuf-lite enum verifier (not available here).
package app.config;

public class FieldKind {
    public static final FieldKind VERIFIER = new FieldKind();
}
