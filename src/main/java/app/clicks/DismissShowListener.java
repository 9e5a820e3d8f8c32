/*
 * Handles the other choice of MainActivity's finish dialog: it dismisses the dialog and has the
 * activity's adLoader load a banner into the FrameLayout passed in at construction, leaving the
 * activity open.
 */
package app.clicks;

import android.view.View;
import android.widget.FrameLayout;

import com.tallavia.Vibration.MainActivity;

public final class DismissShowListener implements View.OnClickListener {
    public final MainActivity activity;
    public final FrameLayout container;

    public DismissShowListener(MainActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        activity.finishDialog.dismiss();
        activity.adLoader.loadBanner(container);
    }
}
