package com.nornezo.lanbemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Runs the main looper until the app starts another activity (no ad ever loads here). */
    private static Intent nextStarted() {
        for (int i = 0; i < 500 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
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
    public void firstRunGoesThroughGuideAndLanguageToMainWithFourTabs() {
        KV.remove("is_first_enter");
        Robolectric.buildActivity(LauncherActivity.class).setup();

        UserGuideActivity guide = start(UserGuideActivity.class, nextStarted());
        guide.findViewById(R.id.guide_start).performClick();
        SetAppLangActivity language = start(SetAppLangActivity.class, nextStarted());
        language.binding.toolbar.getMenu().findItem(R.id.p1).getActionView().performClick();
        MainActivity main = start(MainActivity.class, nextStarted());

        assertEquals(4, main.binding.pager.getAdapter().getItemCount());
        assertEquals(4, main.binding.bottomNav.getMenu().size());
    }

    @Test
    public void laterRunGoesStraightToMain() {
        KV.putBoolean("is_first_enter", false);
        assertTrue(launch() != null);
    }

    @Test
    public void bottomNavigationSwitchesTheTab() {
        KV.putBoolean("is_first_enter", false);
        MainActivity main = launch();

        main.binding.bottomNav.setSelectedItemId(R.id.po);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, main.binding.pager.getCurrentItem());
    }

    @Test
    public void backWithoutAnAdFinishes() {
        KV.putBoolean("is_first_enter", false);
        MainActivity main = launch();

        main.onBackPressed();

        assertTrue(main.isFinishing());
    }
}
