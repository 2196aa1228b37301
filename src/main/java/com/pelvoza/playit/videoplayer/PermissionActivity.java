/*
 * Asks for storage access and moves on to MainActivity once access is granted. The launcher is
 * registered in the constructor, and the button's ActionClickListener receives this activity. A
 * denial runs no code in the callback, so the user stays on this screen.
 */
package com.pelvoza.playit.videoplayer;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import app.media.ActionClickListener;

public final class PermissionActivity extends AppCompatActivity {
    public final ActivityResultLauncher<String> permissionLauncher;
    public static final int REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        MaterialButton button = findViewById(R.id.button);
        button.setOnClickListener(new ActionClickListener(this));
    }

    public PermissionActivity() {
        // registerForActivityResult must be called before the activity reaches STARTED, so it runs
        // at construction rather than on the button click.
        ActivityResultLauncher<String> launcher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            // Continue to the video list once access to storage is granted
            if (isGranted) {
                startActivity(new Intent(PermissionActivity.this, MainActivity.class));
                // Finishing keeps Back from MainActivity from returning to the permission screen.
                finish();
            }
        });
        this.permissionLauncher = launcher;
    }
}
