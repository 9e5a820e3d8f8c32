/*
 * Pairs an index with a target that is either a configuration entry or a payload.
 */
package app.codec;

import app.config.ConfigEntry;

import v6.Payload;

public final class TaggedValue {

    public Object target;
    public int index;

    public TaggedValue(ConfigEntry target, int index) {
        this.target = target;
        this.index = index;
    }

    public TaggedValue(int index, Payload target) {
        this.index = index;
        this.target = target;
    }

    /**
     * Valid only when the target came from the ConfigEntry constructor; a Payload target makes the
     * cast throw ClassCastException.
     */
    public final String getLabel() {
        return ((ConfigEntry) this.target).label;
    }
}
