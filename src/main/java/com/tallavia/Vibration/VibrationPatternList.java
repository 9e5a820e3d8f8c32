/*
 * Collects the six MainActivity pattern arrays by reference, so index 0 is the continuous pattern
 * that patternNames labels first.
 */
package com.tallavia.Vibration;

import java.util.ArrayList;

public final class VibrationPatternList extends ArrayList<long[]> {
    public VibrationPatternList() {
        add(MainActivity.continuityPattern);
        add(MainActivity.slowPulsePattern);
        add(MainActivity.longShortPattern);
        add(MainActivity.fastPulsePattern);
        add(MainActivity.rhythmPattern);
        add(MainActivity.shortRhythmPattern);
    }
}
