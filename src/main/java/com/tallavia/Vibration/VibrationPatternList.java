package com.tallavia.Vibration;

import java.util.ArrayList;

public final class VibrationPatternList extends ArrayList<long[]> {
    public VibrationPatternList() {
        add(MainActivity.continuityPattern);
        add(MainActivity.doublePulsePattern);
        add(MainActivity.fivePulsePattern);
        add(MainActivity.triplePulsePattern);
        add(MainActivity.rhythmPattern);
        add(MainActivity.shortRhythmPattern);
    }
}
