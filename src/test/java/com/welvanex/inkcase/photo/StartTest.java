/*
 * Robolectric tests of the launch sequence: a splash screen that waits about three seconds, a
 * welcome screen on the first run that waits about two, then the main screen. Each step is
 * reproduced by building the activity with the previous step's intent, advancing the main looper's
 * clock and reading the intent it started. The tests also check that pausing a screen holds back
 * its timer and that unmounted storage ends the app at once.
 */
package com.welvanex.inkcase.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.welvanex.inkcase.photo.activity.ActivityMain;
import com.welvanex.inkcase.photo.activity.ActivityWelcome;
import com.welvanex.inkcase.photo.activity.SplashScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Splash, then Welcome on the first run, then Main. Each screen reached is printed, so
 * running this class alone shows the app starting.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Activity launch(Class<? extends Activity> type, Intent intent) {
        // setup runs create, start and resume, so the screen's timer is already posted.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        return activity;
    }

    /** Waits as the user would and returns the screen the activity opened next. */
    static Intent waitForNext(Activity activity, int seconds) {
        // Advances the paused looper's clock by the given seconds, running every delayed task that
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Each screen finishes itself as it hands over.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    static void printMain(Activity main) {
        GridView grid = main.findViewById(R.id.gridview);
        System.out.println("Main lists " + grid.getAdapter().getCount() + " photo(s)");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println("  " + grid.getAdapter().getItem(i));
        }
    }

    @Test
    public void firstRunShowsWelcomeThenMainAndNextRunGoesStraightToMain() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity splash = launch(SplashScreen.class, null);
        // Three seconds covers the splash delay; Welcome follows only because this is the first
        // run.
        Intent next = waitForNext(splash, 3);
        assertEquals(ActivityWelcome.class.getName(), next.getComponent().getClassName());
        Activity welcome = launch(ActivityWelcome.class, next);
        next = waitForNext(welcome, 2);
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        Activity main = launch(ActivityMain.class, next);
        // Runs Main's start-up posts before its grid is printed.
        shadowOf(Looper.getMainLooper()).idle();
        printMain(main);

        System.out.println("Next run:");
        splash = launch(SplashScreen.class, null);
        // In the same test the second splash goes straight to Main and skips Welcome.
        next = waitForNext(splash, 3);
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        launch(ActivityMain.class, next);
    }

    @Test
    public void leavingSplashOrWelcomeEarlyWaitsForTheReturn() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.pause();
        // Five paused seconds, longer than the splash delay, still start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.resume();
        // About three seconds from the return.
        Intent next = waitForNext(splash.get(), 4);
        assertEquals(ActivityWelcome.class.getName(), next.getComponent().getClassName());
        // Only one screen is started; the timer from before the pause did not also fire.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        ActivityController<ActivityWelcome> welcome = Robolectric.buildActivity(ActivityWelcome.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A pause and resume one second in must still lead to Main within two more seconds.
        welcome.pause();
        welcome.resume();
        next = waitForNext(welcome.get(), 2);
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unmountedStorageToastsAndFinishes() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // create alone is enough, because the check happens at creation.
        Activity splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        assertTrue(splash.isFinishing());
        // The toast carries the media_unmounted string.
        assertEquals(splash.getString(R.string.media_unmounted), ShadowToast.getTextOfLatestToast());
    }
}
