/*
 * Plays one local video with ExoPlayer and keeps its place when the activity is recreated.
 * onCreate takes the URI either from a saved Bundle or from MediaRegistry.mediaList at the
 * intent's "position" extra. initializePlayer then builds a new player from videoUri,
 * playWhenReady, windowIndex and positionMs. Above API 23 the player is created in onStart and
 * paused in onStop; on older versions this happens in onResume and onPause. onSaveInstanceState
 * writes the same fields back for the next onCreate.
 */
package com.pelvoza.playit.videoplayer;

import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.media.ActionClickListener;
import app.media.AdManager;
import app.media.MediaData;
import app.media.MediaRegistry;

public final class VideoPlayerActivity extends AppCompatActivity implements Player.Listener {
    public String videoUri = "";
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public boolean playWhenReady;
    /**
     * A value of -1 means there is no saved place, so initializePlayer skips the seek; any other
     * value comes from saved state.
     */
    public int windowIndex;
    /**
     * Milliseconds into the window, or C.TIME_UNSET on a fresh start.
     */
    public long positionMs;
    public final String windowKey = "window";
    public final String positionKey = "position";
    public final String autoPlayKey = "auto_play";
    public final String uriKey = "uri";
    public static final int DEFAULT_FLAGS = 0;

    public final void initializePlayer() {
        // The earlier player is released first, so a repeated call does not leave it holding its
        // resources.
        if (player != null) {
            player.release();
        }
        DataSource.Factory dataSourceFactory;
        dataSourceFactory = new DefaultDataSourceFactory(this, "");
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The progressive source reads the URI as a single file through the default extractors.
        ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);

        Uri uri = Uri.parse(videoUri);
        MediaItem mediaItem = new MediaItem.Builder().setUri(uri).build();
        MediaSource mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
        player = new SimpleExoPlayer.Builder(this).build();
        player.setMediaSource(mediaSource);

        player.setPlayWhenReady(playWhenReady);
        boolean haveStartPosition = windowIndex != -1;
        // A restored state such as window 0 at 15000 ms seeks there before prepare; a fresh start
        // with -1 plays from the beginning.
        if (haveStartPosition) {
            player.seekTo(windowIndex, positionMs);
        }
        player.prepare();

        playerView.setPlayer(player);
    }

    @Override
    public void onBackPressed() {
        // Unlike in MainActivity, the ad here does not consume the press: it is shown if ready,
        // and the activity finishes anyway.
        AdManager adManager = AdManager.getInstance(this);
        if (adManager.interstitialAd != null && adManager.interstitialAd.isReady()) {
            adManager.interstitialAd.showAd();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        playerView = findViewById(R.id.playerView);
        if (savedInstanceState != null) {
            // A restored activity takes its saved URI, as a new process has no list.
            videoUri = savedInstanceState.getString(uriKey);
            playWhenReady = savedInstanceState.getBoolean(autoPlayKey);
            windowIndex = savedInstanceState.getInt(windowKey);
            positionMs = savedInstanceState.getLong(positionKey);
        } else {
            // The "position" extra is an index into MediaRegistry.mediaList as MainActivity filled
            // it, and it defaults to 0 when absent.
            int videoPosition = getIntent().getIntExtra("position", 0);
            MediaData itemMediaData = MediaRegistry.mediaList.get(videoPosition);
            videoUri = itemMediaData.uri;
            playWhenReady = true;
            windowIndex = -1;
            positionMs = C.TIME_UNSET;
        }

        ((ImageView) playerView.findViewById(R.id.shareVideo)).setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after release stops the later null checks from treating a released
        // player as live.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Up to API 23 a paused activity is not visible, so playback stops here; newer versions
        // wait for onStop.
        if (Util.SDK_INT <= 23) {
            View view = playerView.getVideoSurfaceView();
            // When the view renders through a GL surface, that surface is paused along with the
            // player.
            if (view instanceof GLSurfaceView) {
                ((GLSurfaceView) view).onPause();
            }

            player.setPlayWhenReady(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // On older versions the player is rebuilt on every resume; on newer ones only when onStart
        // has not created one.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
            View view = playerView.getVideoSurfaceView();
            if (view instanceof GLSurfaceView) {
                ((GLSurfaceView) view).onResume();
            }

            // Playback is set to start once the player is ready, whatever playWhenReady held when
            // it was built.
            player.setPlayWhenReady(true);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With a live player, its current state is captured, so a video playing in window 0 at
        // 15000 ms saves true, 0 and 15000. Without one, the last stored fields are saved
        // unchanged.
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            windowIndex = player.getCurrentWindowIndex();
            positionMs = player.getCurrentPosition();
        }

        outState.putBoolean(autoPlayKey, playWhenReady);
        outState.putInt(windowKey, windowIndex);
        outState.putLong(positionKey, positionMs);
        outState.putString(uriKey, videoUri);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player follows visibility, so it is built in onStart and can keep
        // playing while paused in multi-window mode.
        if (Util.SDK_INT > 23) {
            initializePlayer();
            View view = playerView.getVideoSurfaceView();
            if (view instanceof GLSurfaceView) {
                ((GLSurfaceView) view).onResume();
            }

            player.setPlayWhenReady(true);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // As in onStart, newer versions pause playback here, once the activity is no longer
        // visible. The player stays until onStart rebuilds it or onDestroy releases it.
        if (Util.SDK_INT > 23) {
            View view = playerView.getVideoSurfaceView();
            if (view instanceof GLSurfaceView) {
                ((GLSurfaceView) view).onPause();
            }

            player.setPlayWhenReady(false);
        }

    }
}
