/*
 * Opens PurchaseActivity from the settings screen for users who are not premium. It first writes 3
 * under "versionCodeOpen_PurchaseActivity", so AppToolFlags.shouldOfferOpen no longer offers the
 * purchase screen itself.
 */
package app.clicks;

import android.content.Intent;
import android.view.View;

import com.tallavia.Vibration.App;
import com.tallavia.Vibration.PurchaseActivity;
import com.tallavia.Vibration.SettingsActivity;

public final class OpenPurchaseListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public OpenPurchaseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Premium users get no response to the click.
        if (!App.isPremium()) {
            App.preferenceHelper.writeInt(3, "versionCodeOpen_PurchaseActivity");
            activity.startActivity(new Intent(activity, PurchaseActivity.class));
        }
    }
}
