/*
 * Handles the exit choice of MainActivity's finish dialog by dismissing the dialog first and then
 * finishing the activity itself.
 */
package app.clicks;

import android.view.View;

import com.tallavia.Vibration.MainActivity;

public final class DismissExitListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishDialog.dismiss();
        activity.finish();
    }
}
