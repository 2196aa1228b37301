/*
 * Runs the whole app in one Robolectric test method and keeps its own back stack of activity
 * controllers, because under Robolectric nothing moves activities through their lifecycle on its
 * own. start() sets up the provider and the permission, opens the launcher, then alternates
 * perform() on the top screen with show(). show() drains started intents and pops finishing
 * screens until the app settles, and only then prints new ad log lines and the top screen.
 */
package com.pelvoza.playit.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import app.media.AdManager;
import mediastore.MediaStoreProvider;

/**
 * The start (see README): runs the real app under Robolectric, its host here. App, then LauncherActivity, then
 * each activity that it starts in turn, over the media stand-in serving the folder -Dvideos names, with storage
 * granted or not as -Dgranted says; then the user's steps from -Dsteps (click, grant, deny, tap:N, share, back).
 * After each it prints the screen that shows and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The top of the deque is the screen in front; open() pushes onto it, and show() removes
     * whichever controller is finishing, even one below the top.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private int logsShown;
    /**
     * The last permission request a screen started; a grant or deny step answers it, and it stays
     * null until a screen asks.
     */
    private Intent dialog;

    @Test
    public void start() throws Exception {
        // MediaStoreProvider reads this property on every query, so it has to be set before the
        // first screen queries; without -Dvideos the working directory is served.
        System.setProperty(MediaStoreProvider.FOLDER_PROPERTY, System.getProperty("videos", "."));
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        if (Boolean.parseBoolean(System.getProperty("granted", "true"))) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        open(new Intent(Intent.ACTION_MAIN).setClass(app, LauncherActivity.class));
        show();
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isEmpty() || screens.isEmpty()) continue;
            System.out.println("> " + step);
            perform(screens.peek().get(), step.trim());
            show();
        }
    }

    private void perform(Activity screen, String step) {
        if (step.equals("back")) {
            screen.onBackPressed();
        } else if (step.equals("click")) {
            screen.findViewById(R.id.button).performClick();
        } else if (step.equals("share")) {
            screen.findViewById(R.id.shareVideo).performClick();
        } else if (step.startsWith("tap:")) {
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            // N is an adapter position; only a position with a laid-out view holder can be tapped,
            // as findViewHolderForAdapterPosition gives null for the others.
            list.findViewHolderForAdapterPosition(Integer.parseInt(step.substring(4))).itemView.performClick();
        } else if (step.equals("grant") || step.equals("deny")) {
            // The system's permission dialog answers the request that the screen started.
            AppTestBase.answer(screen, dialog, step.equals("grant"));
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // The covered screen is paused and stopped first, in the order Android uses; then the new
        // one is created, started and resumed with the intent's extras.
        if (!screens.isEmpty()) screens.peek().pause().stop();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("opens " + screen.getSimpleName());
        screens.push(Robolectric.buildActivity(screen, intent).setup());
    }

    /** Follows what the app started and finished, then prints the screen on top. */
    private void show() throws Exception {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Each call takes one intent from the started queue, so the loop sees them in order
            // and runs again after every one, since opening a screen may start more.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                Intent send = next.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("share chooser: " + send.getAction() + " " + send.getType() + " "
                        + send.getParcelableExtra(Intent.EXTRA_STREAM) + " flags " + send.getFlags());
            } else if (next != null && next.getComponent() == null) {
                dialog = next;
                System.out.println("system dialog: " + next.getAction() + " "
                        + String.join(" ", next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
            } else if (next != null) {
                open(next);
            } else {
                ActivityController<? extends Activity> done = null;
                for (ActivityController<? extends Activity> screen : screens) {
                    // The loop keeps the last match, and iteration runs from top to bottom, so the
                    // deepest finishing screen is handled first.
                    if (screen.get().isFinishing()) done = screen;
                }
                if (done == null) break;
                System.out.println(done.get().getClass().getSimpleName() + " finishes");
                // A top screen is paused and stopped before it is destroyed, while one below was
                // already stopped by open(); the screen revealed beneath restarts and resumes,
                // which may start or finish more, hence the next turn.
                boolean onTop = done == screens.peek();
                screens.remove(done);
                (onTop ? done.pause().stop() : done).destroy();
                if (onTop && !screens.isEmpty()) screens.peek().restart().resume();
            }
        }
        // Copied first: with 5 entries printed before and 7 now, only the entries at index 5 and 6
        // are printed.
        List<ShadowLog.LogItem> logs = new ArrayList<>(ShadowLog.getLogs());
        for (ShadowLog.LogItem log : logs.subList(logsShown, logs.size())) {
            if (log.tag.equals("FAN") || log.tag.equals("MaxInterstitialAd")) System.out.println("log: " + log.msg);
        }
        logsShown = logs.size();
        if (screens.isEmpty()) {
            System.out.println("screen: none, the app has closed");
            return;
        }
        Activity screen = screens.peek().get();
        String shown = "screen: " + screen.getClass().getSimpleName();
        if (screen instanceof PermissionActivity) {
            shown += ", button \"" + ((TextView) screen.findViewById(R.id.button)).getText() + "\"";
        } else if (screen instanceof MainActivity) {
            RecyclerView list = ((MainActivity) screen).recyclerView;
            List<CharSequence> names = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText());
            }
            shown += ", videos " + names + ", ad ready " + AdManager.getInstance(screen).interstitialAd.isReady();
        } else if (screen instanceof VideoPlayerActivity) {
            Player player = ((VideoPlayerActivity) screen).player;
            // Waits up to about 10 s of looper time; a player that never becomes ready is printed
            // with its state number instead.
            AppTestBase.untilReady(player);
            shown += ", " + ((VideoPlayerActivity) screen).videoUri + (player.getPlaybackState() == Player.STATE_READY
                    ? ", ready, " + player.getDuration() + " ms" : ", state " + player.getPlaybackState())
                    + (player.isPlaying() ? ", playing" : ", not playing");
        }
        System.out.println(shown);
    }
}
