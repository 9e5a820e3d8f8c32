/*
 * Single-method callback for a change in the sound mute state.
 */
package media.listener;

public interface SoundMuteListener {
    void setSoundMute(boolean mute);
}
