/*
 * Negative button of the rating request dialog. It logs a review_dialog event with action
 * review_negative and closes the dialog without opening the store.
 */
package app.clicks;

import android.app.AlertDialog;
import android.view.View;

import com.tallavia.Vibration.App;

public final class ReviewNegativeListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ReviewNegativeListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        App.logEvent("review_dialog", "action", "review_negative");
        dialog.dismiss();
    }
}
