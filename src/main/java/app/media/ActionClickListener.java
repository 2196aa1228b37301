/*
 * Handles clicks for two screens, with the constructor choosing the behaviour. On the permission
 * screen it moves on to the main screen once storage read access is granted, or asks for that
 * access otherwise. On the player screen it opens a share chooser for the video being played. The
 * action code and owner are fixed at construction, so onClick casts the owner back to the activity
 * type that code implies.
 */
package app.media;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelvoza.playit.videoplayer.MainActivity;
import com.pelvoza.playit.videoplayer.PermissionActivity;
import com.pelvoza.playit.videoplayer.VideoPlayerActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * The value is 0 for the permission screen and 1 for the player; any value other than 0 takes
     * the share branch.
     */
    public final int action;
    public final Object owner;


    public ActionClickListener(VideoPlayerActivity activity) {
        action = 1;
        owner = activity;
    }

    public ActionClickListener(PermissionActivity activity) {
        action = 0;
        owner = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                PermissionActivity act = (PermissionActivity) owner;
                // Below API 23 a click does nothing here, since runtime permission checks only
                // exist from that level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        act.startActivity(new Intent(act, MainActivity.class));
                        act.finish();
                    } else if (!act.shouldShowRequestPermissionRationale("Storage permission is required")) {
                        act.permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE, null);
                    }
                }
                return;
            }

            default: {
                VideoPlayerActivity act = (VideoPlayerActivity) owner;
                // videoUri must hold a parseable URI string, because it is passed to the receiving
                // app as EXTRA_STREAM.
                Uri uri = Uri.parse(act.videoUri);
                // Share the current video; flag 1 grants read access to the receiving app
                act.startActivity(Intent.createChooser(new Intent().setAction(Intent.ACTION_SEND)
                        .setType("video/*").setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(Intent.EXTRA_STREAM, uri), "Share"));
                return;
            }
        }
    }
}
