/*
 * Replaces the first review dialog with a feedback dialog when clicked. It inflates dialog_review
 * and sets the feedback message. The positive button is wired to FeedbackPositiveListener, which
 * sends a feedback email through the ReviewPrompter, and the negative button to
 * FeedbackNegativeListener. Finally it records "isRate" as true in preferences.
 */
package app.clicks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tallavia.Vibration.App;
import com.tallavia.Vibration.R;

public final class FeedbackDialogListener implements View.OnClickListener {
    public final ReviewPrompter owner;
    public final AlertDialog dialog;

    public FeedbackDialogListener(ReviewPrompter owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The clicked dialog is dismissed first, so the two dialogs are never on screen together.
        this.dialog.dismiss();

        ReviewPrompter parent = this.owner;
        LayoutInflater inflater = (LayoutInflater) parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The casts to Activity require ReviewPrompter's context to be an Activity; otherwise a
        // ClassCastException is thrown.
        View layout = inflater.inflate(R.layout.dialog_review, (ViewGroup) ((Activity) parent.context).findViewById(R.id.linearLayoutRateDialog));
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.context);
        builder.setView(layout);
        // Not cancelable, so a back press or an outside tap does not close it.
        builder.setCancelable(false);
        final AlertDialog feedbackDialog = builder.create();
        // A transparent window background lets only the inflated layout's own background show.
        feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView messageTextView = layout.findViewById(R.id.message);
        messageTextView.setText(R.string.review_feedback_message);
        Button positiveButton = layout.findViewById(R.id.PositiveButton);
        positiveButton.setOnClickListener(new FeedbackPositiveListener(parent, feedbackDialog));
        Button negativeButton = layout.findViewById(R.id.NegativeButton);
        negativeButton.setOnClickListener(new FeedbackNegativeListener(feedbackDialog));
        // show() is skipped while the activity is finishing, because a dialog cannot be attached
        // to an activity that is going away.
        if (!((Activity) parent.context).isFinishing()) {
            feedbackDialog.show();
        }

        // Written even when the dialog was not shown. It goes through the shared editor with
        // apply(), so the write to disk is asynchronous.
        App.preferenceHelper.editor.putBoolean("isRate", true).apply();
    }
}
