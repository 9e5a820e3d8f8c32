/*
 * Stores the clicked position of the music list under the "music" preference, refreshes
 * MainActivity's music icon from it, then dismisses the dialog.
 */
package app.clicks;

import android.view.View;
import android.widget.AdapterView;

import com.tallavia.Vibration.App;
import com.tallavia.Vibration.MainActivity;

public final class MusicItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    public final CustomDialog dialog;

    public MusicItemClickListener(MainActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the raw list index, so reordering musicNames changes which track a saved value
        // refers to.
        App.preferenceHelper.writeInt(position, "music");
        activity.updateMusicIcon();
        dialog.dialog.dismiss();
    }
}
