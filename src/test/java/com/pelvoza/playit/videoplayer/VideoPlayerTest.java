/*
 * Tests VideoPlayerActivity's ExoPlayer over two copies of the 1 s clip: playback of the chosen
 * item, restoring after recreation or in a new process, the player's lifecycle, and sharing.
 * Sorted newest first, new.mp4 is at position 0 and old.mp4 at position 1, while ids follow names,
 * so old.mp4 gets id 2.
 */
package com.pelvoza.playit.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.media.MediaRegistry;

public class VideoPlayerTest extends AppTestBase {
    @Before
    public void twoVideos() throws Exception {
        video("new.mp4", 2_000);
        video("old.mp4", 1_000);
    }

    @Test
    public void playsTheChosenVideo() throws Exception {
        VideoPlayerActivity screen = openPlayer(1).get();
        untilReady(screen.player);
        Uri old = Uri.parse(MediaRegistry.mediaList.get(1).uri);
        assertEquals(Uri.parse("content://media/external/video/media/2"), old);
        assertEquals(old, screen.player.getCurrentMediaItem().playbackProperties.uri);
        // The clip is 1 s long, so 1000 ms.
        assertEquals(1000, screen.player.getDuration());
        assertTrue(screen.player.isPlaying());
    }

    @Test
    public void recreationSeeksBackToTheSavedPlace() throws Exception {
        ActivityController<VideoPlayerActivity> controller = openPlayer(0);
        untilReady(controller.get().player);
        controller.get().player.setPlayWhenReady(false);
        // Paused at 600 ms of window 0 before the state is saved and the activity rebuilt.
        controller.get().player.seekTo(0, 600);
        controller.recreate();
        VideoPlayerActivity again = controller.get();
        assertEquals(0, again.windowIndex);
        assertEquals(600, again.positionMs);
        long position = again.player.getCurrentPosition();
        // Playback resumes after recreation, so the position may have moved on a little; the limit
        // of under 700 ms leaves room for that.
        assertTrue("at " + position, position >= 600 && position < 700);
        assertTrue(again.player.getPlayWhenReady());
    }

    @Test
    public void restoredAloneInANewProcessKeepsItsVideo() throws Exception {
        ActivityController<VideoPlayerActivity> controller = openPlayer(1);
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // Clearing the static list acts as a new process, so the restored screen has to find its
        // video without the registry, from its saved state or its intent.
        MediaRegistry.mediaList = null;
        VideoPlayerActivity restored = Robolectric.buildActivity(VideoPlayerActivity.class, controller.getIntent()).setup(saved).get();
        untilReady(restored.player);
        assertEquals(Uri.parse("content://media/external/video/media/2"), restored.player.getCurrentMediaItem().playbackProperties.uri);
    }

    @Test
    public void stopPausesStartRebuildsDestroyReleases() throws Exception {
        ActivityController<VideoPlayerActivity> controller = openPlayer(0);
        SimpleExoPlayer first = controller.get().player;
        untilReady(first);
        // Stop pauses but keeps the same player; start then builds a new one that plays when
        // ready, and destroy releases it to null.
        controller.pause().stop();
        assertFalse(first.getPlayWhenReady());
        controller.start();
        assertNotSame(first, controller.get().player);
        assertTrue(controller.get().player.getPlayWhenReady());
        controller.resume().pause().stop().destroy();
        assertNull(controller.get().player);
    }

    @Test
    public void shareOffersTheVideoToOtherApps() {
        VideoPlayerActivity screen = openPlayer(1).get();
        screen.findViewById(R.id.shareVideo).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.parse(MediaRegistry.mediaList.get(1).uri), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The grant flag lets the app chosen in the chooser read the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
