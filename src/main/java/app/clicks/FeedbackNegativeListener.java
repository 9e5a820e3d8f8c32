/*
 * Click handler for the feedback offer's No button: it records a review_dialog event with action
 * feedback_negative, then dismisses the dialog passed to its constructor.
 */
package app.clicks;

import android.app.AlertDialog;
import android.view.View;

import com.tallavia.Vibration.App;

public final class FeedbackNegativeListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public FeedbackNegativeListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only logs and closes the dialog.
        App.logEvent("review_dialog", "action", "feedback_negative");
        dialog.dismiss();
    }
}
