package com.pelvoza.playit.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
        System.setProperty(MediaStoreProvider.FOLDER_PROPERTY, folder.getRoot().getPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Puts the test clip (1 s) in the folder under name, added at the given second. */
    File video(String name, long addedSeconds) throws Exception {
        File file = new File(folder.getRoot(), name);
        try (InputStream clip = getClass().getResourceAsStream("/clip.mp4")) {
            Files.copy(clip, file.toPath());
        }
        file.setLastModified(addedSeconds * 1000);
        return file;
    }

    /** Opens the list, which fills MediaRegistry, then the player on the item at position, as a tap does. */
    static ActivityController<VideoPlayerActivity> openPlayer(int position) {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(VideoPlayerActivity.class, tap).setup();
    }

    /** Runs the main looper on its clock, with time for the player's and Glide's threads, until done holds. */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
    }

    static void untilReady(Player player) throws InterruptedException {
        idleUntil(() -> player.getPlaybackState() == Player.STATE_READY);
    }
}
