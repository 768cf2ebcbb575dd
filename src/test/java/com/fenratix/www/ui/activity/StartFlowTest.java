/*
 * Checks the app's first run. The launcher entry resolves to SplashActivity, which starts
 * GuideActivity and finishes. The guide's button then starts LoginActivity, and the guide finishes
 * too. Each screen is built from the intent the one before it started.
 */
package com.fenratix.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.ServerTestBase;

/** Issue 8: the manifest's launcher counts down to the guide screen, whose button opens login for a new user. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends ServerTestBase {

    @Test
    public void launcherReachesGuideWhoseButtonOpensLoginForANewUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager is asked for the launcher entry, so what is checked is the
        // manifest's declaration.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        Intent guideIntent = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        guide.mApplyButton.performClick();
        // The login start is read from the application's queue of started activities, not from the
        // guide activity's.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
