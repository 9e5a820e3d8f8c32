package com.tallavia.Vibration;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher and the tile's target. It has no screen of its own: LaunchFragment goes straight on
 * to MainActivity and finishes this activity.
 */
public class LaunchActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LaunchFragment(new Launcher(this)).run();
    }

    public static final class Launcher {
        public final LaunchActivity activity;

        public Launcher(LaunchActivity activity) {
            this.activity = activity;
        }
    }
}
