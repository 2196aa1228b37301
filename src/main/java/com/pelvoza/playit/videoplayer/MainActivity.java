/*
 * Lists the device's videos, newest first, and preloads an interstitial ad shown on Back. onCreate
 * queries MediaStore, wraps each row as a MediaData and replaces the static
 * MediaRegistry.mediaList. VideoAdapter receives that list, and VideoPlayerActivity later reads it
 * by index. The loaded interstitial is stored on the AdManager from getInstance, which
 * VideoPlayerActivity also reads on Back. Back works in two stages: the first press tries the ad
 * and stays, and the next one leaves.
 */
package com.pelvoza.playit.videoplayer;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.ArrayList;
import java.util.List;

import app.media.AdEventListener;
import app.media.AdManager;
import app.media.MediaData;
import app.media.MediaRegistry;
import app.media.VideoAdapter;

public final class MainActivity extends AppCompatActivity {
    public boolean shouldShowAd = true;
    public RecyclerView recyclerView;

    @Override
    public void onBackPressed() {
        // The first press is consumed whether or not the ad was ready, and the flag is never set
        // back to true, so leaving takes exactly one more press.
        if (shouldShowAd) {
            AdManager adManager = AdManager.getInstance(MainActivity.this);
            if (adManager.interstitialAd != null && adManager.interstitialAd.isReady()) {
                adManager.interstitialAd.showAd();
            }
            shouldShowAd = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdManager adManager = AdManager.getInstance(this);
        String adUnitId = getString(R.string.ad_id);
        // The ad is built against the activity held by adManager.activityRef, and its listener is
        // handed the manager itself.
        adManager.interstitialAd = new MaxInterstitialAd(adUnitId, adManager.activityRef.get());
        adManager.interstitialAd.setListener(new AdEventListener(adManager));
        // Loading only starts here, so the ad may still be loading at the first Back press; the
        // isReady checks cover that case.
        adManager.interstitialAd.loadAd();

        recyclerView = findViewById(R.id.recyclerView);
        // A fresh list replaces any earlier scan, so list positions match only the rows of this
        // query.
        MediaRegistry.mediaList = new ArrayList<>();
        String col = "title";
        Uri contentUri;
        // From API 29 the query uses the external volume URI and the display name column; older
        // versions use the legacy URI and the title column.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Video.Media.getContentUri("external");
            col = "_display_name";
        } else {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        String[] projection = new String[]{"_id", col, "_size"};
        // Sorting by date_added DESC puts the newest video at position 0, and these positions are
        // the indexes VideoPlayerActivity looks up.
        Cursor cursor = this.getContentResolver().query(contentUri, projection, null, null, "date_added DESC");

        try {
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int nameColumn = cursor.getColumnIndexOrThrow(col);
            int sizeColumn = cursor.getColumnIndexOrThrow("_size");

            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                String name = cursor.getString(nameColumn);
                long size = cursor.getLong(sizeColumn);
                // Each item URI appends the row id to the external video URI, whichever URI was
                // queried. For example, id 42 becomes .../video/media/42.
                Uri contentUri2 = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                // The size is the byte count kept as text, so 1048576 is stored as the string
                // "1048576".
                MediaData mediaData = new MediaData(contentUri2.toString(), name, String.valueOf(size));
                MediaRegistry.mediaList.add(mediaData);
            }

        } catch (Throwable error) {
            // On any failure the cursor is closed before the error is rethrown. A failing close is
            // attached as suppressed, so the first error is not lost.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
            }
            throw error;
        }
        // On success the cursor is closed only after every row has been copied out.
        cursor.close();

        List<MediaData> listData = MediaRegistry.mediaList;
        // The adapter receives the same list object that MediaRegistry holds.
        recyclerView.setAdapter(new VideoAdapter(this, listData));
    }
}
