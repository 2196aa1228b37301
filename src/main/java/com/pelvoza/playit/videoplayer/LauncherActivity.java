/*
 * Routes the user at launch. Without read access to external storage on Android 6.0 or later, it
 * opens PermissionActivity; otherwise it goes straight to MainActivity.
 */
package com.pelvoza.playit.videoplayer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public final class LauncherActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent;
        // Below API 23 storage permission is granted at install, so only newer devices can reach
        // the permission screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(this, PermissionActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }

        startActivity(intent);
        // Finishing removes this activity from the back stack, so Back from the next screen does
        // not return here.
        finish();
    }
}
