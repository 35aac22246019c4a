/*
 * Walks app start-up from LauncherActivity: a first run through the user guide and language screen
 * into MainActivity, a later run straight into MainActivity, tab switching and leaving with back.
 * nextStarted runs the main looper until an activity start appears and takes it, and start checks
 * that intent's class before building the screen, so each step of the chain is checked in order.
 * The first-run test also opens the sample PDF from My Files in the reader.
 */
package com.nornezo.lanbemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.KV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.MyFilesFragmentTest;
import app.lanbemex.home.ToolsTab;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Runs the main looper until the app starts another activity (no ad ever loads here). */
    private static Intent nextStarted() {
        // Up to 500 rounds of 200 ms, 100 seconds of looper time, before giving up; peek leaves
        // the intent in place for getNextStartedActivity to take.
        for (int i = 0; i < 500 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // Returns null if nothing started in time, and start then fails on it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static MainActivity launch() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        return start(MainActivity.class, nextStarted());
    }

    @Test
    public void firstRunGoesThroughGuideAndLanguageToMainWithFourTabs() throws Exception {
        // Removing "is_first_enter" and "load_brief" sets up the first run that the guide and
        // language chain below expects.
        KV.remove("is_first_enter");
        KV.remove("load_brief");
        Robolectric.buildActivity(LauncherActivity.class).setup();

        UserGuideActivity guide = start(UserGuideActivity.class, nextStarted());
        guide.findViewById(R.id.guide_start).performClick();
        SetAppLangActivity language = start(SetAppLangActivity.class, nextStarted());
        language.binding.toolbar.getMenu().findItem(R.id.p1).getActionView().performClick();
        MainActivity main = start(MainActivity.class, nextStarted());

        // The pager and the bottom menu both hold four entries.
        assertEquals(4, main.binding.pager.getAdapter().getItemCount());
        assertEquals(4, main.binding.bottomNav.getMenu().size());

        // My Files lists the sample PDF and folder, and the sample opens in the reader.
        MyFilesFragment files = (MyFilesFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(MyFilesFragment.class::isInstance).findFirst().get();
        // The list fills in asynchronously, and two entries, the sample PDF and folder, are
        // expected.
        ToolsTab.waitUntil(() -> files.mAdapter.items.size() == 2);
        List<String> titles = files.mAdapter.items.stream().map(file -> file.title).collect(Collectors.toList());
        assertTrue(titles.containsAll(Arrays.asList("Easy PDF [Sample]", "Important Files [Sample]")));
        // Earlier starts are cleared so that the next started activity is the one the row click
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The media permissions are granted before the click, after which the reader is expected
        // as the next start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        MyFilesFragmentTest.row(files.binding.recyclerView, titles.indexOf("Easy PDF [Sample]")).performClick();
        ReadPdfActivity reader = start(ReadPdfActivity.class, ToolsTab.nextStarted());
        // Waiting until the reader can print or is finishing ends the wait either way, and the
        // next assertion rules out finishing.
        ToolsTab.waitUntil(() -> reader.canPrint || reader.isFinishing());
        assertFalse(reader.isFinishing());
        assertEquals(1, reader.binding.pdfView.getPdfFile().getPagesCount());
    }

    @Test
    public void laterRunGoesStraightToMain() {
        // With "is_first_enter" false, launch expects MainActivity as the launcher's first start.
        KV.putBoolean("is_first_enter", false);
        assertTrue(launch() != null);
    }

    @Test
    public void bottomNavigationSwitchesTheTab() {
        KV.putBoolean("is_first_enter", false);
        MainActivity main = launch();

        main.binding.bottomNav.setSelectedItemId(R.id.po);
        shadowOf(Looper.getMainLooper()).idle();

        // Selecting that item moves the pager to index 2.
        assertEquals(2, main.binding.pager.getCurrentItem());
    }

    @Test
    public void backWithoutAnAdFinishes() {
        KV.putBoolean("is_first_enter", false);
        MainActivity main = launch();

        // No ad is loaded here, so back finishes the activity at once.
        main.onBackPressed();

        assertTrue(main.isFinishing());
    }
}
