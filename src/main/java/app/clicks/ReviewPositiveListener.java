/*
 * Positive button of the rating request dialog. It logs a review_dialog event with action
 * review_positive, closes the dialog, then calls ReviewPrompter.openStoreRating.
 */
package app.clicks;

import android.app.AlertDialog;
import android.view.View;

import com.tallavia.Vibration.App;

public final class ReviewPositiveListener implements View.OnClickListener {
    public final ReviewPrompter owner;
    public final AlertDialog dialog;

    public ReviewPositiveListener(ReviewPrompter owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        App.logEvent("review_dialog", "action", "review_positive");
        dialog.dismiss();
        owner.openStoreRating();
    }
}
