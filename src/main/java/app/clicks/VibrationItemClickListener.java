/*
 * Stores the clicked list position under the "vibration" preference, then dismisses the
 * CustomDialog that holds the list.
 */
package app.clicks;

import android.view.View;
import android.widget.AdapterView;

import com.tallavia.Vibration.App;

public final class VibrationItemClickListener implements AdapterView.OnItemClickListener {
    public final CustomDialog dialog;

    public VibrationItemClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is saved as-is, so the list order defines what each stored value means.
        App.preferenceHelper.writeInt(position, "vibration");
        dialog.dialog.dismiss();
    }
}
