/*
 * Lists raw audio resource IDs for background music, with 0 first for no music, in the same order
 * as musicNames.
 */
package com.tallavia.Vibration;

import java.util.ArrayList;

public final class MusicList extends ArrayList<Integer> {
    public MusicList() {
        // Entry 0 stands for "no music"
        add(0);
        add(R.raw.autumn);
        add(R.raw.blue_sky);
        add(R.raw.evening);
        add(R.raw.glow);
        add(R.raw.healing);
        add(R.raw.rainfall);
        add(R.raw.seaside);
        add(R.raw.silence);
    }
}
