/*
 * Combines the mute and time-update callbacks that SoundMuteListener and TimeUpdateListener
 * declare separately.
 */
package media.listener;

public interface PlayerListener {
    void setSoundMute(boolean mute);

    void setTimeUpdate(int time);
}
