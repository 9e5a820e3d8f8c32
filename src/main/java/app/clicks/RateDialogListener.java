/*
 * Replaces the first review dialog with a rating request when clicked. It builds a non-cancelable
 * dialog from dialog_review with the review request text and a visible five-stars line. The
 * positive button is wired to ReviewPositiveListener, which opens the store rating page through
 * ReviewPrompter, and the negative button to ReviewNegativeListener, which only logs and closes.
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

import com.tallavia.Vibration.R;

public final class RateDialogListener implements View.OnClickListener {

    public final ReviewPrompter owner;
    public final AlertDialog dialog;

    public RateDialogListener(ReviewPrompter owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing the clicked dialog first keeps a single dialog on screen.
        dialog.dismiss();

        ReviewPrompter parent = owner;
        LayoutInflater inflater = (LayoutInflater) parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The casts to Activity require ReviewPrompter's context to be an Activity; otherwise a
        // ClassCastException is thrown.
        View layout = inflater.inflate(R.layout.dialog_review, (ViewGroup) ((Activity) parent.context).findViewById(R.id.linearLayoutRateDialog));
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.context);
        builder.setView(layout);
        builder.setCancelable(false);
        final AlertDialog reviewDialog = builder.create();
        // A transparent window background lets only the inflated layout's own background show.
        reviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView messageTextView = layout.findViewById(R.id.message);
        messageTextView.setText(R.string.review_request_message);
        TextView fiveStarsTextView = layout.findViewById(R.id.textView5Stars);
        // The five-stars line is made visible here because this variant shares the layout with the
        // feedback dialog, which leaves it unchanged.
        fiveStarsTextView.setVisibility(View.VISIBLE);
        fiveStarsTextView.setText(R.string.five_stars);
        Button positiveButton = layout.findViewById(R.id.PositiveButton);
        positiveButton.setOnClickListener(new ReviewPositiveListener(parent, reviewDialog));
        Button negativeButton = layout.findViewById(R.id.NegativeButton);
        negativeButton.setOnClickListener(new ReviewNegativeListener(reviewDialog));
        // show() is skipped while the activity is finishing. Unlike the feedback path, no "isRate"
        // preference is written here.
        if (!((Activity) parent.context).isFinishing()) {
            reviewDialog.show();
        }
    }
}
