package com.tallavia.Vibration;

import android.os.Bundle;

import e.g_2;

/**
 * The launcher and the tile's target. It has no screen of its own: LaunchFragment goes straight on
 * to MainActivity and finishes this activity.
 */
public class LaunchActivity extends g_2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LaunchFragment(new Launcher(this)).D();
    }

    public static final class Launcher {
        public final LaunchActivity activity;

        public Launcher(LaunchActivity activity) {
            this.activity = activity;
        }
    }
}
