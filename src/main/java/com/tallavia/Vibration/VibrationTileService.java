/*
 * Quick Settings tile that is marked active whenever the panel starts listening. When tapped, it
 * opens LaunchActivity in a fresh task with action "MainActivity" and a "from" extra naming this
 * service, collapsing the panel.
 */
package com.tallavia.Vibration;

import android.content.Intent;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class VibrationTileService extends TileService {
    
    @Override
    public final void onStartListening() {
        super.onStartListening();
        Tile tile = getQsTile();

        if (tile != null) {
            // The only state this class ever sets; no path here makes the tile inactive.
            tile.setState(Tile.STATE_ACTIVE);

            try {
                tile.updateTile();
            } catch (Throwable e) {}
        }
    }
    
    @Override
    public final void onClick() {
        super.onClick();

        Intent intent = new Intent(this, LaunchActivity.class);
        // NEW_TASK with CLEAR_TASK drops any existing task of the app, so the tap starts from
        // LaunchActivity. A failed start is reported to Crashlytics, not thrown.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_CLEAR_TASK);
        intent.setAction("MainActivity");
        intent.putExtra("from", "VibrationTileService");

        try {
            startActivityAndCollapse(intent);
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
