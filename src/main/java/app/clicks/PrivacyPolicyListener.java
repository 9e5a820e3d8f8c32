/*
 * Click handler that starts an ACTION_VIEW intent for the address stored in the privacy_policy_url
 * string resource, so the system chooses which app shows it.
 */
package app.clicks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tallavia.Vibration.R;
import com.tallavia.Vibration.SettingsActivity;

public final class PrivacyPolicyListener implements View.OnClickListener {
    /**
     * The activity supplies both the string resource and the context the intent is started from.
     */
    public final SettingsActivity activity;

    public PrivacyPolicyListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Opens the privacy policy address in a browser.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
