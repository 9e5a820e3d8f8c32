/*
 * Opens the com.tallavia.Fitness app or its store page. It then writes 3 to that name's
 * "versionCodeOpen_" counter, which makes AppToolFlags.shouldOfferOpen stop offering it.
 */
package app.clicks;

import android.view.View;

import com.tallavia.Vibration.App;
import com.tallavia.Vibration.SettingsActivity;

public final class OpenFitnessListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public OpenFitnessListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAppOrStore("com.tallavia.Fitness");
        App.preferenceHelper.writeInt(3, "versionCodeOpen_" + "com.tallavia.Fitness");
    }
}
