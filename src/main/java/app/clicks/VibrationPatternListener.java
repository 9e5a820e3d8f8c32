/*
 * Shows a pattern picker on click: builds a fresh CustomDialog, reveals its title and divider,
 * sets the vibration_pattern string as the title, lists patternNames with a
 * VibrationItemClickListener bound to that dialog, and shows it.
 */
package app.clicks;

import android.view.View;

import com.tallavia.Vibration.MainActivity;
import com.tallavia.Vibration.R;

public final class VibrationPatternListener implements View.OnClickListener {
    public final MainActivity activity;

    public VibrationPatternListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        CustomDialog customDialog = new CustomDialog(mainActivity);
        String title = mainActivity.getString(R.string.vibration_pattern);
        customDialog.titleView.setVisibility(View.VISIBLE);
        customDialog.dividerView.setVisibility(View.VISIBLE);
        customDialog.titleView.setText(title);
        customDialog.setItems(mainActivity.patternNames, new VibrationItemClickListener(customDialog));
        // Showing is skipped while the activity is finishing, so no dialog window is attached to
        // an activity that is being closed.
        if (!customDialog.activity.isFinishing()) {
            customDialog.dialog.show();
        }
    }
}
