package app.clicks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tallavia.Vibration.App;
import com.tallavia.Vibration.R;

/**
 * Decides when to ask for a review, shows the first question, and opens the store listing or a
 * feedback mail.
 */
public final class ReviewPrompter {
    public Context context;

    public ReviewPrompter(Activity activity) {
        this.context = activity;
    }

    /**
     * Asks only a user who has not rated, has had no crash, is in the third session or later, and
     * was not asked within the last day. Returns true when the question was shown.
     */
    public final boolean shouldShowDialog(int sessionNum, int exceptionCount) {
        PreferenceStore store = App.preferenceHelper;
        long lastTime = store.prefs.getLong("lastTime_ReviewDialog", 0);
        long now = System.currentTimeMillis();
        if (store.prefs.getBoolean("isRate", false) || exceptionCount != 0 || sessionNum < 3
                || (lastTime != 0 && now - lastTime < 24 * 60 * 60 * 1000)) {
            return false;
        }
        store.editor.putLong("lastTime_ReviewDialog", now).apply();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_review, (ViewGroup) ((Activity) context).findViewById(R.id.linearLayoutRateDialog));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        final AlertDialog questionDialog = builder.create();
        questionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView messageTextView = layout.findViewById(R.id.message);
        messageTextView.setText(R.string.review_question);
        // "Yes" goes on to the rating request, "No" to the feedback offer.
        Button positiveButton = layout.findViewById(R.id.PositiveButton);
        positiveButton.setOnClickListener(new RateDialogListener(this, questionDialog));
        Button negativeButton = layout.findViewById(R.id.NegativeButton);
        negativeButton.setOnClickListener(new FeedbackDialogListener(this, questionDialog));
        if (!((Activity) context).isFinishing()) {
            questionDialog.show();
        }
        return true;
    }

    public final void openStoreRating() {
        try {
            App.preferenceHelper.editor.putBoolean("isRate", true).apply();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Opens a mail composer with the app's name as subject; no address is filled in.
     */
    public final void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
