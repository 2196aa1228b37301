/*
 * Tests the opening flow. LauncherActivity sends the user to PermissionActivity or MainActivity
 * depending on whether storage is granted, and PermissionActivity's button either goes on or asks
 * for storage, with the request answered through answer(). Each started screen is read from the
 * application's started-intent queue.
 */
package com.pelvoza.playit.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

public class LaunchTest extends AppTestBase {
    /**
     * One shadow serves the whole test; started intents queue up there and each
     * getNextStartedActivity call takes one, so leftovers would shift later checks.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private String nextScreen() {
        Intent next = app.getNextStartedActivity();
        // Null when nothing was started; any started intent must name its component.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launcherOpensPermissionScreenUntilStorageIsGranted() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(PermissionActivity.class.getName(), nextScreen());
        assertTrue(launcher.isFinishing());

        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void buttonGoesOnToListWhenStorageIsGranted() {
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        screen.findViewById(R.id.button).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void buttonAsksForStorageAndOnlyAGrantOpensTheList() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        screen.findViewById(R.id.button).performClick();
        // Read directly rather than through nextScreen, because the permission request carries an
        // action and names no component.
        Intent request = app.getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        answer(screen, request, false);
        // A denial starts nothing and leaves the screen open, so the same button can ask again.
        assertNull(nextScreen());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.button).performClick();
        request = app.getNextStartedActivity();
        answer(screen, request, true);
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());
    }
}
