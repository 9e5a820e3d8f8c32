package app.clicks;

import android.view.View;

import com.tallavia.Vibration.SettingsActivity;

public final class FeedbackButtonListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public FeedbackButtonListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Sends feedback by email through the review prompter, skipping the review dialogs.
        activity.reviewPrompter.sendFeedbackEmail();
    }
}
