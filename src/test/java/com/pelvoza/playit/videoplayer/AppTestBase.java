/*
 * Gives each Robolectric test a fresh temporary folder, served by MediaStoreProvider under
 * authority "media", and clears the AdManager singleton so that the test builds a new one. The
 * helpers copy the test clip in under given names and dates, open the player as a list tap does,
 * answer a permission request, and run the main looper until a condition holds.
 */
package com.pelvoza.playit.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.android.exoplayer2.Player;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import app.media.AdManager;
import mediastore.MediaStoreProvider;

/** The media stand-in over a fresh folder, and a process with no AdManager yet, as at a real start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startProcess() {
        AdManager.instance = null;
        // Set before the provider is registered and before any screen queries it, so lists show
        // only this test's files.
        System.setProperty(MediaStoreProvider.FOLDER_PROPERTY, folder.getRoot().getPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Puts the test clip (1 s) in the folder under name, added at the given second. */
    File video(String name, long addedSeconds) throws Exception {
        File file = new File(folder.getRoot(), name);
        try (InputStream clip = getClass().getResourceAsStream("/clip.mp4")) {
            // Files.copy fails if the name already exists, so each name can be added only once per
            // test.
            Files.copy(clip, file.toPath());
        }
        // In milliseconds, which the provider divides back to seconds for date_added: 3_000 gives
        // 3,000,000 ms and date_added 3000.
        file.setLastModified(addedSeconds * 1000);
        return file;
    }

    /** Opens the list, which fills MediaRegistry, then the player on the item at position, as a tap does. */
    static ActivityController<VideoPlayerActivity> openPlayer(int position) {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(VideoPlayerActivity.class, tap).setup();
    }

    /** What the system's permission dialog sends back to the screen that asked, granting or refusing all it asked. */
    static void answer(Activity screen, Intent request, boolean grant) {
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // A new int array is all zeros, which is PERMISSION_GRANTED, so a grant needs no fill;
        // granting on the shadow also makes later permission checks pass.
        int[] results = new int[asked.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // Robolectric matches request to the request code it was started with, so it must be the
        // very intent that the screen started.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** Runs the main looper on its clock, with time for the player's and Glide's threads, until done holds. */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms looper time plus 2 ms real sleep, about 10 s simulated; it
        // returns quietly if done never holds, so callers assert afterwards.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
    }

    static void untilReady(Player player) throws InterruptedException {
        idleUntil(() -> player.getPlaybackState() == Player.STATE_READY);
    }
}
