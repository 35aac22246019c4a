/*
 * Exercises the Settings tab end to end under Robolectric. openSettings walks from
 * LauncherActivity into MainActivity, selects the fourth bottom-nav item and drains whatever was
 * started on the way, so each test sees only what its own tap starts. Pickers started for a result
 * are built from the captured intent and driven through their list and confirm item. Their result
 * is then handed back to MainActivity with returnResult. The tests check both what the row stores
 * in KV or a manager and what the row displays. setUp and tearDown reset KV keys, the static
 * default font name, the default locale and process-wide singletons that would otherwise carry
 * over between tests in one JVM.
 */
package app.lanbemex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.LauncherActivity;
import com.nornezo.lanbemex.activity.MainActivity;
import com.nornezo.lanbemex.activity.SelectFontActivity;
import com.nornezo.lanbemex.activity.SelectLangActivity;
import com.nornezo.lanbemex.activity.SelectPdfPageSizeActivity;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;
import com.nornezo.lanbemex.layer.data.KV;
import com.nornezo.lib.ui.AboutActivity;
import com.nornezo.lib.ui.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.core.LanguageSettings;
import app.docs.PageFormat;
import app.docs.PageSizeManager;
import app.filelist.FontLoader;
import app.font2.FontConfig;

/** The Settings tab: each row started from the tab as a user taps it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity main;
    private SettingsFragment settings;
    /**
     * Captured in setUp so tearDown can restore it after the language test has changed the JVM
     * default.
     */
    private Locale defaultLocale;

    @Before
    public void setUp() {
        KV.putBoolean("is_first_enter", false);
        // Every KV key read at launch, by the settings rows or by the rating prompt is cleared so
        // each test starts from none of them; lock_mode alone is set to 0 rather than removed.
        KV.putInt("lock_mode", 0);
        KV.remove("app_lang");
        KV.remove("scan_langs");
        KV.remove("first_use");
        KV.remove("pdf_created");
        KV.remove("show_rating");
        KV.remove("show_rating_interval");
        KV.remove("rated");
        KV.remove("defaultFont");
        // FontLoader.defaultFontName is static, so a font chosen in one test would otherwise still
        // be set in the next.
        FontLoader.defaultFontName = null;
        defaultLocale = Locale.getDefault();
        // Called before any activity is built, so routes started during launch already use this
        // test's Application.
        pointRouterAtThisApp();
        // UtilCode keeps the Application it first found; the language switch restarts through it.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The language choice outlives the test in KV and the JVM's default locale.
        KV.remove("app_lang");
        Locale.setDefault(defaultLocale);
    }

    /** ARouter keeps the Application of the first test in this JVM; routes started without a context use it. */
    private static void pointRouterAtThisApp() {
        try {
            // Reflection reaches the static mContext field of ARouter's internal class and
            // overwrites it; if the class or field cannot be found, the test fails through the
            // AssertionError below.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // Advances the main looper's clock by 200 ms, running delayed tasks as well as posted
        // ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Lets the app's background work (the file list load) finish and its posted work run. */
    private static void settle() throws InterruptedException {
        // Fifty rounds of 100 ms looper time plus a 10 ms real sleep give background threads real
        // time to post their results, which the following round then runs.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static Intent nextStarted() {
        // Up to 250 idle rounds, about 50 s of looper time, wait for any start; if none comes,
        // getNextStartedActivity returns null, and callers must assert on that.
        for (int i = 0; i < 250 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            idle();
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void openSettings() {
        // LauncherActivity is set up first, and MainActivity is built from the intent the launcher
        // starts, as on a real launch.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        // Menu item 3 must bring the pager to page 3, whose fragment in main.fragments is the
        // SettingsFragment the tests drive.
        main.binding.bottomNav.setSelectedItemId(main.binding.bottomNav.getMenu().getItem(3).getItemId());
        idle();
        assertEquals(3, main.binding.pager.getCurrentItem());
        settings = (SettingsFragment) main.fragments.get(3);
        // Anything started while opening is not what the tests look for.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Pending for-result starts are taken one at a time, idling between them, until none is
        // left.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            idle();
        }
    }

    private ShadowActivity.IntentForResult nextForResult(Class<?> type, int requestCode) {
        // Polls like nextStarted but on the activity's for-result queue, then checks the started
        // class and request code so the result can later be routed back with the same intent.
        for (int i = 0; i < 250 && shadowOf(main).peekNextStartedActivityForResult() == null; i++) {
            idle();
        }
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    private void returnResult(ShadowActivity.IntentForResult started, Activity picker) {
        // The result code and intent the picker set before finishing are delivered to MainActivity
        // as though the picker had returned.
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        // Outside a window the list has no children, so it is measured and laid out at 720 px wide
        // and up to 20000 px tall; scrolling then makes a view holder exist at the position.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 20000);
        list.scrollToPosition(position);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The value a row shows on its right (the row's second child). */
    private static String valueOf(com.allen.library.SuperTextView row) {
        return ((android.widget.TextView) row.getChildAt(1)).getText().toString();
    }

    private static void confirm(Activity picker) {
        // Clicking R.id.oc through the shadow runs the picker's own menu handler, as a toolbar tap
        // would.
        shadowOf(picker).clickMenuItem(R.id.oc);
        idle();
    }

    @Test
    public void languageRowKeepsTheChoiceAndSwitchesTheLocale() {
        openSettings();
        settings.binding.itemTwo.performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog lists the system-language entry first, so the row for fr is its index in
        // PREFERRED_LANGUAGES plus one; for example, fr at index 4 means row 5 is clicked.
        List<String> codes = (List<String>) LanguageSettings.PREFERRED_LANGUAGES.getValue();
        int french = codes.indexOf("fr") + 1;

        clickRow(DialogListExtKt.getRecyclerView(dialog), french);

        assertEquals("fr", KV.getString("app_lang", ""));
        // The row shows the language's display name as rendered in the JVM default locale.
        assertEquals(new Locale("fr").getDisplayLanguage(), valueOf(settings.binding.itemTwo));
        // The app starts again from its launcher, and the screen it opens is in the new language.
        Intent restart = nextStarted();
        assertNotNull(restart);
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());
        // Following the restart through LauncherActivity into a fresh MainActivity checks that the
        // new activity's configuration carries fr.
        Robolectric.buildActivity(LauncherActivity.class, restart).setup();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void languageRowFirstEntryGoesBackToTheSystemLanguage() {
        // A stored choice is set first so that picking row 0 has something to undo.
        KV.putString("app_lang", "de");
        openSettings();
        settings.binding.itemTwo.performClick();
        idle();

        clickRow(DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog()), 0);

        // The key holds an empty string rather than being absent, since the default x would come
        // back if it had been removed.
        assertEquals("", KV.getString("app_lang", "x"));
        // With no app language chosen, the row falls back to the resource string d_.
        assertEquals(settings.getString(R.string.d_), valueOf(settings.binding.itemTwo));
    }

    @Test
    public void pageSizeRowSetsTheSizeThePdfCreatorStartsWith() {
        openSettings();
        settings.binding.itemFive.performClick();
        // The row starts the page-size picker for a result under request code 5555.
        ShadowActivity.IntentForResult started = nextForResult(SelectPdfPageSizeActivity.class, 5555);
        SelectPdfPageSizeActivity picker = Robolectric.buildActivity(SelectPdfPageSizeActivity.class, started.intent).setup().get();
        int letter = -1;
        // The last entry named Letter is used, and the assertion below fails the test if there is
        // none.
        for (int i = 0; i < picker.pageSizeAdapter.pageSizes.size(); i++) {
            if ("Letter".equals(((PageFormat) picker.pageSizeAdapter.pageSizes.get(i)).name)) {
                letter = i;
            }
        }
        assertTrue(letter >= 0);
        clickRow(picker.binding.recyclerView, letter);
        confirm(picker);
        // Confirming must finish the picker, since its result is only forwarded after it has
        // finished.
        assertTrue(picker.isFinishing());
        returnResult(started, picker);

        // Three places must agree afterwards: PageSizeManager's default, the row's value and the
        // starting page size of a new CreatePdfSettingsActivity.
        assertEquals("Letter", PageSizeManager.getInstance().getDefaultSize().name);
        assertEquals("Letter", valueOf(settings.binding.itemFive));
        CreatePdfSettingsActivity creator = Robolectric.buildActivity(CreatePdfSettingsActivity.class).setup().get();
        assertEquals("Letter", creator.settings.pageSizeItemName);
    }

    /** The device's Play services: the font provider's package, signed with the certificate the app's requests name. */
    private static void installPlayServicesFonts() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        gms.signatures = new Signature[] {new Signature("stand-in font provider certificate".getBytes())};
        ProviderInfo fonts = new ProviderInfo();
        fonts.authority = "com.google.android.gms.fonts";
        fonts.packageName = gms.packageName;
        fonts.applicationInfo = gms.applicationInfo;
        // The provider is registered under the gms.fonts authority and linked to the package
        // above, so a provider lookup for that authority resolves to it.
        fonts.name = com.google.android.gms.fonts.provider.FontsProvider.class.getName();
        gms.providers = new ProviderInfo[] {fonts};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    @Test
    public void fontRowKeepsTheFontChosenFromTheProvidersList() throws Exception {
        installPlayServicesFonts();
        openSettings();
        settings.binding.itemEight.performClick();
        ShadowActivity.IntentForResult started = nextForResult(SelectFontActivity.class, 6666);
        SelectFontActivity picker = Robolectric.buildActivity(SelectFontActivity.class, started.intent).setup().get();
        // Fonts fill the adapter from background work, so the loop idles and sleeps for up to 250
        // rounds; afterwards the list must hold every entry of FontLoader.FONTS.
        for (int i = 0; i < 250 && picker.fontAdapter.fonts.isEmpty(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertEquals(FontLoader.FONTS.size(), picker.fontAdapter.fonts.size());
        // If no key is Lobster, lobster stays -1 and clickRow fails on the missing view holder.
        int lobster = -1;
        for (int i = 0; i < picker.fontAdapter.fonts.size(); i++) {
            if ("Lobster".equals(((FontConfig) picker.fontAdapter.fonts.get(i)).key)) {
                lobster = i;
            }
        }
        clickRow(picker.binding.recyclerView, lobster);
        confirm(picker);
        returnResult(started, picker);

        assertEquals("Lobster", KV.getString("defaultFont", null));
        assertEquals("Lobster", valueOf(settings.binding.itemEight));
        // Checks that the stored default yields a loaded typeface through FontLoader for this
        // activity.
        assertNotNull(FontLoader.INSTANCE.fetchFont(main).typeface);
    }

    @Test
    public void ocrLanguageRowKeepsTwoLanguages() {
        openSettings();
        settings.binding.itemSeven.performClick();
        ShadowActivity.IntentForResult started = nextForResult(SelectLangActivity.class, 4444);
        SelectLangActivity picker = Robolectric.buildActivity(SelectLangActivity.class, started.intent).setup().get();
        // Codes the picker preselected are cleared first, so after clicking rows 0 and 2 exactly
        // those two are selected.
        picker.langAdapter.selectedCodes.clear();
        clickRow(picker.binding.recyclerView, 0);
        clickRow(picker.binding.recyclerView, 2);
        // Copied out in the set's iteration order before confirming; both the stored scan
        // languages and the comma-joined row text must match that order.
        List<String> chosen = Arrays.asList(picker.langAdapter.selectedCodes.toArray(new String[0]));
        assertEquals(2, chosen.size());
        confirm(picker);
        returnResult(started, picker);

        assertEquals(chosen, PageSizeManager.getInstance().getScanLanguages());
        assertEquals(String.join(",", chosen), valueOf(settings.binding.itemSeven));
    }

    @Test
    public void ocrLanguagePickerRefusesAnEmptyChoice() {
        openSettings();
        settings.binding.itemSeven.performClick();
        ShadowActivity.IntentForResult started = nextForResult(SelectLangActivity.class, 4444);
        SelectLangActivity picker = Robolectric.buildActivity(SelectLangActivity.class, started.intent).setup().get();
        picker.langAdapter.selectedCodes.clear();

        // Confirming with nothing selected must leave the picker open and show a toast.
        confirm(picker);

        assertFalse(picker.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void rateRowIsShownAfterTwelveHoursAndOpensThePlayStore() {
        // first_use is set 13 hours back, one hour past the twelve-hour threshold in the test
        // name; the one-hour case is covered by the next test.
        KV.putLong("first_use", System.currentTimeMillis() - 13 * 3600_000L);
        openSettings();
        assertEquals(View.VISIBLE, settings.binding.itemSix.getVisibility());

        settings.binding.itemSix.performClick();

        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The rate row starts a VIEW intent on the market details URI for this app's package.
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
    }

    @Test
    public void rateRowIsHiddenInTheFirstTwelveHours() {
        KV.putLong("first_use", System.currentTimeMillis() - 3600_000L);
        openSettings();
        assertEquals(View.GONE, settings.binding.itemSix.getVisibility());
    }

    @Test
    public void shareRowSendsTextWithAMarketLink() {
        openSettings();
        settings.binding.itemNine.performClick();

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=" + main.getPackageName()));
    }

    @Test
    public void aboutAndWebRowsOpenTheirScreens() {
        openSettings();
        settings.binding.itemEleven.performClick();
        Intent about = nextStarted();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        Robolectric.buildActivity(AboutActivity.class, about).setup();

        settings.binding.itemTen.performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        Robolectric.buildActivity(WebActivity.class, web).setup();
    }

    /** Opens the feedback row's dialog, types the text and presses OK. */
    private void sendFeedback(String text) {
        settings.binding.itemThree.performClick();
        idle();
        androidx.appcompat.app.AlertDialog feedback = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        // The input has no id lookup here; it is found by a depth-first search of the dialog
        // window's views.
        android.widget.EditText input = findEditText(feedback.getWindow().getDecorView());
        input.setText(text);
        feedback.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Returns the first EditText met in depth-first, child-order traversal, or null if the tree
     * has none.
     */
    private static android.widget.EditText findEditText(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void feedbackRowMailsTextOfTwentyCharactersOrMore() {
        openSettings();
        // This text is 37 characters, above the twenty-character minimum named in the test, so a
        // mail chooser must follow.
        sendFeedback("The page size list is too long for me");

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("The page size list is too long for me", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackRowRefusesShortTextAndUpgradeOnlyTellsAMessage() {
        openSettings();
        // "too short" is 9 characters, so no activity may start and the toast must show
        // R.string.dv.
        sendFeedback("too short");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(settings.getString(R.string.dv), ShadowToast.getTextOfLatestToast());

        // titleText acts as the upgrade entry here; tapping it must only show the c8 toast and
        // start nothing.
        settings.binding.titleText.performClick();
        idle();
        assertEquals(settings.getString(R.string.c8), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void ratingPromptShowsOnlyWhenItsRuleHolds() throws Exception {
        // A PDF was made and first use was 13 hours ago: the prompt shows once, then waits longer.
        KV.putBoolean("pdf_created", true);
        KV.putLong("first_use", System.currentTimeMillis() - 13 * 3600_000L);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        // settle gives the file-list load time to finish, since the prompt is checked only after
        // that.
        settle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertNotNull(prompt.findViewById(R.id.a9g));
        // The stored interval must equal the sum of the two constants, and show_rating must hold a
        // positive value once the prompt has shown.
        assertEquals(172800000L + 43200000L, KV.getLong("show_rating_interval", 0));
        assertTrue(KV.getLong("show_rating", 0) > 0);

        // Listing the files again soon after does not ask again.
        int shown = ShadowDialog.getShownDialogs().size();
        ((MyFilesFragment) main.fragments.get(0)).loadFiles();
        settle();
        // All shown dialogs are counted, not just the latest, so this proves the second loadFiles
        // added none.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void ratingPromptStaysHiddenWithoutAPdfOrBeforeTwelveHours() throws Exception {
        KV.putLong("first_use", System.currentTimeMillis() - 13 * 3600_000L);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        settle();
        // Without pdf_created, no dialog appears even thirteen hours after first use.
        assertNull(ShadowDialog.getLatestDialog());

        // The PDF flag is now set but first_use is only one hour back; the prompt must stay hidden
        // and show_rating must remain unset, read as 0.
        KV.putBoolean("pdf_created", true);
        KV.putLong("first_use", System.currentTimeMillis() - 3600_000L);
        ((MyFilesFragment) main.fragments.get(0)).loadFiles();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, KV.getLong("show_rating", 0));
    }
}
