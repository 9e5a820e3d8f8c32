// Stand-in for protobuf's ByteString (not available here): immutable bytes.
package app.config;

public final class ByteString {
    private final byte[] bytes;

    private ByteString(byte[] bytes) { this.bytes = bytes; }

    public static ByteString copyFrom(byte[] bytes) { return new ByteString(bytes.clone()); }

    public int size() { return bytes.length; }

    public byte byteAt(int i) { return bytes[i]; }
}
