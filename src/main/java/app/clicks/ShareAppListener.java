/*
 * Starts a plain-text ACTION_SEND share of this app's Play Store page link. The link is built from
 * the running package name and the device's default language code.
 */
package app.clicks;

import android.content.Intent;
import android.view.View;

import com.tallavia.Vibration.SettingsActivity;

import java.util.Locale;

public final class ShareAppListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ShareAppListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Example: package com.example.app and a German default locale give
        // details?id=com.example.app&hl=de.
        activity.startActivity(new Intent().setAction(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName()
                        + "&hl=" + Locale.getDefault().getLanguage()));
    }
}
