/*
 * Restarts the app: kills the process whose id arrives in the mainPid extra, starts MainActivity
 * in a fresh task, then finishes and kills its own process.
 */
package com.tallavia.Vibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import androidx.appcompat.app.AppCompatActivity;

public class RestartActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mainPid = getIntent().getIntExtra("mainPid", -1);
        Process.killProcess(mainPid);
        Context context = getApplicationContext();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.setClassName(context.getPackageName(), MainActivity.class.getName());
        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // drops any activities left in that task.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(mainIntent);
        finish();
        // Killing itself comes last, after the launch request has been sent.
        Process.killProcess(Process.myPid());
    }

    public static final int NO_FLAGS = 0;
}
