/*
 * Tests MainActivity's list over MediaStoreProvider: ordering by date added with the newest first,
 * the MediaRegistry it fills, thumbnails, an empty folder, and the position a tap passes on.
 */
package com.pelvoza.playit.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.media.MediaData;
import app.media.MediaRegistry;

public class VideoListTest extends AppTestBase {
    @Test
    public void listShowsTheFolderNewestFirstWithThumbnails() throws Exception {
        // All files are copies of one clip, so one size fits every row.
        long size = video("b.mp4", 1_000).length();
        video("a.mp4", 3_000);
        video("c.mp4", 2_000);
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The stand-in numbers files by name: a=1, b=2, c=3.
        String base = "content://media/external/video/media/";
        // Dates 3000, 2000 and 1000 give the order a, c, b; each MediaData holds the content URI,
        // the display name and the size as text.
        assertEquals(Arrays.asList(new MediaData(base + 1, "a.mp4", "" + size), new MediaData(base + 3, "c.mp4", "" + size),
                new MediaData(base + 2, "b.mp4", "" + size)), MediaRegistry.mediaList);
        assertEquals(3, list.recyclerView.getChildCount());
        String[] names = {"a.mp4", "c.mp4", "b.mp4"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.recyclerView.getChildAt(i).findViewById(R.id.name)).getText().toString());
            ImageView thumbnail = list.recyclerView.getChildAt(i).findViewById(R.id.thumbnail);
            // Thumbnails load off the main thread, so this waits; idleUntil doesn't fail by
            // itself, hence the assert.
            idleUntil(() -> thumbnail.getDrawable() != null);
            assertNotNull(thumbnail.getDrawable());
        }
    }

    @Test
    public void emptyFolderGivesAnEmptyList() {
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty folder still leaves mediaList set, with zero items.
        assertEquals(0, MediaRegistry.mediaList.size());
        assertEquals(0, list.recyclerView.getChildCount());
    }

    @Test
    public void tapOnACardOpensThePlayerAtItsPosition() throws Exception {
        video("a.mp4", 1_000);
        video("b.mp4", 2_000);
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // b (2000) is newest and sits at 0, so child 1 is a.mp4 and the tap must pass position 1.
        list.recyclerView.getChildAt(1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
    }
}
