/*
 * Opens SettingActivity through its ARouter path, clicks its OCR language row, answers the
 * language picker with "en" and "de", and checks that the choice is kept and shown on the row.
 * Each step's intent is read back from Robolectric's shadows and built into the next screen.
 */
package com.nornezo.lanbemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.KV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.docs.PageSizeManager;

/** The older settings screen, opened by its route: its rows start the same pickers as the tab's. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void ocrLanguageRowKeepsTheLanguagesPicked() {
        // Clearing "scan_langs" means the languages read afterwards can only come from this test's
        // answer.
        KV.remove("scan_langs");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigation starts from a plain Activity; the intent it started is read back from the
        // application and must name SettingActivity.
        ARouter.getInstance().build("/lanbemex/setting").navigation(host);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        screen.binding.itemSix.performClick();
        // Running the looper for 200 ms lets a start posted after the click happen before the
        // for-result intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(SelectLangActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker must be started with request code 4444.
        assertEquals(4444, picker.requestCode);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("selected", new ArrayList<>(Arrays.asList("en", "de"))));

        assertEquals(Arrays.asList("en", "de"), PageSizeManager.getInstance().getScanLanguages());
        // The row's second child shows the kept languages joined by a comma.
        assertEquals("en,de", ((android.widget.TextView) screen.binding.itemSix.getChildAt(1)).getText().toString());
    }
}
