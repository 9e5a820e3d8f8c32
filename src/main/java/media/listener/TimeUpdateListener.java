/*
 * Single-method callback that receives a time update as an int.
 */
package media.listener;

public interface TimeUpdateListener {
    void setTimeUpdate(int time);
}
