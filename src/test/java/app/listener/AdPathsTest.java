/*
 * Robolectric tests of the ad and analytics paths. launch() goes from LauncherActivity to
 * MainActivity, and openSearchTool routes through ARouter to SearchInternalActivity. The checks
 * then read static state: which ad units InterstitialCache holds, ExitConfirmActivity.adFreeUntil,
 * AdmobOpenAdHelper's load fields, and Firebase Analytics lines in ShadowLog. setUp resets that
 * state before every test, since these fields are static and each test reads them directly.
 * Virtual time on the main looper drives both the 20-second window after a closed ad and the 700
 * ms background delay.
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;


import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nornezo.lanbemex.activity.LauncherActivity;
import com.nornezo.lanbemex.activity.MainActivity;
import com.nornezo.lanbemex.activity.search.SearchInternalActivity;
import com.nornezo.lanbemex.ad.AdmobOpenAdHelper;
import com.nornezo.lanbemex.ad.InterstitialCache;
import com.nornezo.lanbemex.layer.data.KV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.router.Router;

/** Ads and analytics through their stand-ins: no ad ever loads, and nothing waits for one. */
@RunWith(RobolectricTestRunner.class)
public class AdPathsTest {

    private MainActivity main;
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() {
        // KV values are set before anything is launched, since the launcher and main screen are
        // built in launch() after this.
        KV.putBoolean("is_first_enter", false);
        KV.putInt("lock_mode", 0);
        // -1 means no ad-free window; leavingAToolScreenFinishesAtOnceWithoutAnAd checks that the
        // value stays -1.
        ExitConfirmActivity.adFreeUntil = -1L;
        InterstitialCache.cache.clear();
        ShadowLog.clear();
    }

    private static void idle() {
        // Advances the main looper's clock by 200 ms and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static Intent nextStarted() {
        // Polls up to 250 times, which is 50 s of looper time, for the next start; the intent is
        // consumed when it is returned.
        for (int i = 0; i < 250 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            idle();
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void launch() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // MainActivity is built from the intent the launcher actually started, so it sees the same
        // extras it would on a device.
        mainController = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        main = mainController.get();
        // The launcher finished itself when it started the main screen.
        assertTrue(launcher.get().isFinishing());
        // The launcher is taken through to destroy, and the queue is cleared next, so only starts
        // made by the test remain.
        launcher.pause().stop().destroy();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The search tool as the Tools tab opens it (its route with action "search"). */
    private SearchInternalActivity openSearchTool() {
        // Navigating from main puts the start into the application's queue, where nextStarted
        // finds it.
        ARouter.getInstance().build("/lanbemex/searchInternal").withString("action", "search").navigation(main);
        Intent intent = nextStarted();
        assertEquals(SearchInternalActivity.class.getName(), intent.getComponent().getClassName());
        SearchInternalActivity tool = Robolectric.buildActivity(SearchInternalActivity.class, intent).setup().get();
        idle();
        // What the screen preloaded on opening is not what the exit is checked for.
        InterstitialCache.cache.clear();
        return tool;
    }

    private static void pressBack(SearchInternalActivity tool) {
        // Sends the key-down straight to onKeyDown without turning the looper, so any finish seen
        // afterwards happened at once.
        tool.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void leavingAToolScreenFinishesAtOnceWithoutAnAd() {
        launch();
        SearchInternalActivity tool = openSearchTool();

        pressBack(tool);

        // No looper turn: the exit does not wait for the ad that never comes.
        assertTrue(tool.isFinishing());
        // The exit asked for the next ad, and no ad-free window began (no ad was closed).
        assertTrue(InterstitialCache.cache.containsKey(Router.AD_UNIT_ID));
        assertEquals(-1L, ExitConfirmActivity.adFreeUntil);
    }

    @Test
    public void exitInsideTwentySecondsOfAClosedAdSkipsTheAdRequest() {
        launch();
        SearchInternalActivity first = openSearchTool();
        // The ad shown on the first exit reports that it was closed.
        ((ExitConfirmActivity) first).onAdClosed(Boolean.TRUE);
        assertTrue(first.isFinishing());

        // 10 s after the close is still inside the 20 s window, so the back press below must not
        // request an ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        SearchInternalActivity second = openSearchTool();
        pressBack(second);
        assertTrue(second.isFinishing());
        assertFalse("an ad was asked for inside the window", InterstitialCache.cache.containsKey(Router.AD_UNIT_ID));

        // A further 11 s puts the clock at 21 s, past the window. This time finish() is called
        // directly, and it requests the ad unit again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        SearchInternalActivity third = openSearchTool();
        third.finish();
        assertTrue(third.isFinishing());
        assertTrue(InterstitialCache.cache.containsKey(Router.AD_UNIT_ID));
    }

    @Test
    public void returningToTheForegroundAsksOnceForAnAppOpenAd() {
        // A phone creates the manifest's providers before any activity; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        launch();
        // Two seconds of looper time let startup work settle, so any request made during launch is
        // already in loadCallback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each app-open request installs a new callback object, so identity tells whether a
        // request was made.
        Object before = AdmobOpenAdHelper.loadCallback;

        // The process goes to the background (ProcessLifecycleOwner waits 700 ms) and comes back.
        mainController.pause().stop();
        // One second is longer than the 700 ms delay, so the process counts as backgrounded before
        // it resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mainController.start().resume();
        idle();

        Object asked = AdmobOpenAdHelper.loadCallback;
        assertNotSame("no app-open ad was asked for", before, asked);
        // The request ended as a failure and nothing is still loading, so nothing waits on it.
        assertTrue(AdmobOpenAdHelper.loadFailed);
        assertFalse(AdmobOpenAdHelper.isLoadingAd);
        // Moving between screens inside the foreground asks no more.
        openSearchTool().finish();
        idle();
        // The same callback object means opening and closing a screen made no new request.
        assertSame(asked, AdmobOpenAdHelper.loadCallback);
    }

    @Test
    public void nativeAdSlotInMyFilesStaysHiddenWithNoAd() {
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Index 0 of main.fragments is the My Files fragment.
        app.lanbemex.home.MyFilesFragment files = (app.lanbemex.home.MyFilesFragment) main.fragments.get(0);
        // The slot must be hidden and empty after two seconds with no ad loaded.
        assertEquals(android.view.View.GONE, files.binding.adContainer.getVisibility());
        assertEquals(0, files.binding.adContainer.getChildCount());
    }

    @Test
    public void aScreenLogsItsPageEventWithItsName() {
        launch();

        // The fourth menu item is selected by position; the log check below expects it to be
        // settings.
        main.binding.bottomNav.setSelectedItemId(main.binding.bottomNav.getMenu().getItem(3).getItemId());
        idle();

        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // Any log line that starts with "event z_show" and carries scene=settings passes; the
            // |= keeps a match once found.
            logged |= item.msg.startsWith("event z_show") && item.msg.contains("scene=settings");
        }
        assertTrue("no page event for settings", logged);
    }
}
