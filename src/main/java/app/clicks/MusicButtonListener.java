/*
 * Opens a titled CustomDialog that lists the activity's musicNames. A choice is handled by
 * MusicItemClickListener, which receives the same dialog so it can close it.
 */
package app.clicks;

import android.view.View;

import com.tallavia.Vibration.MainActivity;
import com.tallavia.Vibration.R;

public final class MusicButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public MusicButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CustomDialog dialog = new CustomDialog(activity);
        String title = activity.getString(R.string.music);
        dialog.titleView.setVisibility(View.VISIBLE);
        dialog.dividerView.setVisibility(View.VISIBLE);
        dialog.titleView.setText(title);
        // The list position passed to the item listener indexes musicNames, and that position is
        // what gets stored as the music choice.
        dialog.setItems(activity.musicNames, new MusicItemClickListener(activity, dialog));
        // The dialog is shown only while the activity is not finishing.
        if (!dialog.activity.isFinishing()) {
            dialog.dialog.show();
        }
    }
}
