/*
 * Positive button of the feedback dialog. It logs a review_dialog event with action
 * feedback_positive, closes the dialog, then hands off to ReviewPrompter.sendFeedbackEmail.
 */
package app.clicks;

import android.app.AlertDialog;
import android.view.View;

import com.tallavia.Vibration.App;

public final class FeedbackPositiveListener implements View.OnClickListener {
    public final ReviewPrompter owner;
    public final AlertDialog dialog;

    public FeedbackPositiveListener(ReviewPrompter owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        App.logEvent("review_dialog", "action", "feedback_positive");
        dialog.dismiss();
        owner.sendFeedbackEmail();
    }
}
