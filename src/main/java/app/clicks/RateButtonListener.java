package app.clicks;

import android.view.View;

import com.tallavia.Vibration.SettingsActivity;

public final class RateButtonListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public RateButtonListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Opens the store rating page through the activity's review prompter.
        activity.reviewPrompter.openStoreRating();
    }
}
