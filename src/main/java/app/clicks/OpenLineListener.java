/*
 * Passes the package name jp.naver.line.android to SettingsActivity.shareToApp when its button is
 * clicked.
 */
package app.clicks;

import android.view.View;

import com.tallavia.Vibration.SettingsActivity;

public final class OpenLineListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public OpenLineListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToApp("jp.naver.line.android");
    }
}
