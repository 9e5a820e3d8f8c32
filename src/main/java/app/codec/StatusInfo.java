/*
 * Mutable status record whose two constructors fill different fields: one takes a code and payload
 * source, the other version, code, length and label.
 */
package app.codec;

import v6.Payload;

public final class StatusInfo {

    public int version;
    public int length;
    public Payload source;
    public String label;
    public int code;

    /**
     * Fixes version at 1 and leaves length at 0 and label null.
     */
    public StatusInfo(int code, Payload source) {
        this.version = 1;
        this.code = code;
        this.source = source;
    }

    public StatusInfo(int version, int code, int length, String label) {
        this.version = version;
        this.code = code;
        this.length = length;
        this.label = label;
    }
}
