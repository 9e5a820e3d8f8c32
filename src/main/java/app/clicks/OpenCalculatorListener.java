/*
 * On click, opens the Calculator package through SettingsActivity.openAppOrStore, then stores 3
 * under "versionCodeOpen_" plus that package name through App.preferenceHelper.
 */
package app.clicks;

import android.view.View;

import com.tallavia.Vibration.App;
import com.tallavia.Vibration.SettingsActivity;

public final class OpenCalculatorListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public OpenCalculatorListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openAppOrStore("com.tallavia.Calculator");
        App.preferenceHelper.writeInt(3, "versionCodeOpen_" + "com.tallavia.Calculator");
    }
}
