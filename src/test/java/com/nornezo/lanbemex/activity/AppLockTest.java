/*
 * Exercises the app lock end to end on MainActivity: setting a PIN or pattern from the Settings
 * tab, the lock screen shown before a locked file opens, removing the lock, and locking files from
 * their sheet or the manage screen. setUp clears the stored lock and grants storage permissions,
 * and launch goes from LauncherActivity to MainActivity. addPdf writes a PDF and inserts its
 * database row, and the other helpers drive the real views with clicks and touch events. Starts
 * for a result are read from main's shadow and plain starts from the application's shadow; each
 * lock screen's result is handed back by returnResult before the next step is checked.
 */
package com.nornezo.lanbemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.nornezo.lanbemex.AppStart;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.KV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Date;
import java.time.Duration;
import java.util.concurrent.Executors;

import app.data.model.FileType;
import app.data.model.MyFile;
import app.docs.DocumentManager;
import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.SettingsFragment;

/** The app lock: set from the Settings row, asked for before a locked file opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLockTest {

    /**
     * The MainActivity built by launch; settingsTab and myFilesTab switch its pager.
     */
    private MainActivity home;

    /** The screen whose starts and results the test follows (the main screen unless a test moves on). */
    private Activity main;

    @Before
    public void setUp() {
        KV.putBoolean("is_first_enter", false);
        // Every test starts with lock_mode 0 and no stored PIN or pattern; tests that need a lock
        // already set store it themselves before launch.
        KV.putInt("lock_mode", 0);
        KV.remove("lock_pin");
        KV.remove("lock_pattern");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /**
     * Runs the main looper for 200 ms of its time, which lets posted and delayed work fire.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls up to 500 rounds of 200 ms looper time plus a 10 ms real sleep, then takes the start
     * off the list; it returns null if none came, which
     * wrongPinFourTimesClosesTheGateAndTheFileStaysShut relies on.
     */
    private static Intent nextStarted() {
        for (int i = 0; i < 500 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            idle();
            sleep();
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void launch() {
        // The launcher screen is set up only so that it starts MainActivity; that intent is taken
        // from the application's list of starts.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent intent = nextStarted();
        home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        main = home;
        // Starts made while opening (the main screen itself) are not what the tests look for.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            idle();
        }
    }

    private SettingsFragment settingsTab() {
        // Index 3 of home.fragments is the SettingsFragment, as the cast shows; false skips the
        // scroll animation.
        home.binding.pager.setCurrentItem(3, false);
        idle();
        return (SettingsFragment) home.fragments.get(3);
    }

    private MyFilesFragment myFilesTab() {
        home.binding.pager.setCurrentItem(0, false);
        idle();
        return (MyFilesFragment) home.fragments.get(0);
    }

    /** The next activity the app started for a result, checked for its class and request code. */
    private ShadowActivity.IntentForResult nextForResult(Class<?> type, int requestCode) {
        for (int i = 0; i < 500 && shadowOf(main).peekNextStartedActivityForResult() == null; i++) {
            idle();
            // Some starts come from work on a background thread.
            sleep();
        }
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", started);
        // The same start is also on the application's list; only what comes after it is looked at.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The class and request code are both checked, so each test states which lock screen and
        // code it expects: 103, 101 and 105 from Settings, 12220 before a file, 2222 from the
        // manage screen.
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    private static <T extends Activity> T open(Class<T> type, ShadowActivity.IntentForResult started) {
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the keys of the keypad, laid out 1-9 in three rows, then 0 in the middle of the fourth. */
    private static void typePin(PinLockActivity pin, String digits) {
        View keypad = pin.pinLockView;
        for (char c : digits.toCharArray()) {
            // Maps '1' to '9' to cells 0 to 8 and '0' to cell 10. For example, '5' is cell 4:
            // column 4 % 3 = 1 and row 4 / 3 = 1, so it is tapped at 1.5 / 3 of the width and 1.5
            // / 4 of the height.
            int cell = c == '0' ? 10 : c - '1';
            float x = (cell % 3 + 0.5f) * keypad.getWidth() / 3;
            float y = (cell / 3 + 0.5f) * keypad.getHeight() / 4;
            // Each key gets a down and an up at the same point, which makes a tap.
            touch(keypad, MotionEvent.ACTION_DOWN, x, y);
            touch(keypad, MotionEvent.ACTION_UP, x, y);
        }
    }

    /** Puts a finger down on the first dot (row * 3 + column) and drags it over the others in small steps. */
    private static void dragOver(View grid, int... dots) {
        float[] from = null;
        for (int dot : dots) {
            // Dot 5 is column 5 % 3 = 2 and row 5 / 3 = 1: the centre of the right cell of the
            // middle row.
            float[] to = {(dot % 3 + 0.5f) * grid.getWidth() / 3, (dot / 3 + 0.5f) * grid.getHeight() / 3};
            if (from == null) {
                touch(grid, MotionEvent.ACTION_DOWN, to[0], to[1]);
            }
            // From the second dot on, the finger moves in four equal steps from the last centre to
            // the next, so the grid sees the points in between; no up is sent, and the finger
            // stays down.
            for (int step = 1; from != null && step <= 4; step++) {
                touch(grid, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * step / 4, from[1] + (to[1] - from[1]) * step / 4);
            }
            from = to;
        }
    }

    private static void drawPattern(PatternLockActivity pattern, int... dots) {
        dragOver(pattern.binding.patternLock, dots);
        // The lift, sent at (0, 0), ends the gesture that dragOver started.
        touch(pattern.binding.patternLock, MotionEvent.ACTION_UP, 0, 0);
    }

    /** Gives the lock screen's result back to MainActivity, which hands it to the page shown. */
    private void returnResult(ShadowActivity.IntentForResult started, Activity lock) {
        shadowOf(main).receiveResult(started.intent, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
        idle();
    }

    /** Turns the lock row's switch as a finger does (pressed while it changes). */
    private static void pressLockSwitch(SettingsFragment settings) {
        SwitchCompat lockSwitch = settings.binding.itemFour.getSwitch();
        lockSwitch.setPressed(true);
        lockSwitch.performClick();
        lockSwitch.setPressed(false);
        idle();
    }

    /** Turns the lock on from Settings and picks the lock type (0 pattern, 1 PIN) in the list. */
    private void chooseLockType(int index) {
        SettingsFragment settings = settingsTab();
        pressLockSwitch(settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaterialDialog);
        RecyclerView list = com.afollestad.materialdialogs.list.DialogListExtKt.getRecyclerView((MaterialDialog) dialog);
        // The list must be measured and laid out before findViewHolderForAdapterPosition can
        // return a holder; 600 wide and up to 800 high gives the rows room.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, 800);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        idle();
    }

    /** A one-page PDF in the app's storage, listed in My Files at the top level. */
    private static MyFile addPdf(String title, int locked) throws Exception {
        // Written to the app's files directory so the listed path points at a real one-page PDF.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), title + ".pdf");
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        document.add(new Paragraph(title));
        document.close();
        // The database work runs on its own thread, and get() blocks until the row is inserted and
        // its id is set from the insert's result, so the file exists in the database before the
        // test goes on.
        return Executors.newSingleThreadExecutor().submit(() -> {
            DocumentManager manager = DocumentManager.getInstance();
            Date now = new Date(System.currentTimeMillis());
            MyFile item = manager.buildItem(0, -1, System.currentTimeMillis(), -1, title, FileType.PDF, "pdf", 0, "",
                    null, file.getAbsolutePath(), locked, null, now, now);
            item.id = (int) manager.database.recentDao.insert(item);
            return item;
        }).get();
    }

    /** The file's row in My Files once the list shows it. */
    private static View rowOf(MyFilesFragment files, MyFile file) {
        // loadFiles is asked for first, and the loop then polls the adapter up to 500 times for
        // the row whose id matches.
        files.loadFiles();
        int position = -1;
        for (int i = 0; i < 500 && position < 0; i++) {
            idle();
            // The list loads on a background thread.
            sleep();
            for (int j = 0; j < files.getAdapter().items.size(); j++) {
                if (files.getAdapter().items.get(j).id == file.id) {
                    position = j;
                }
            }
        }
        assertTrue("file not listed", position >= 0);
        RecyclerView list = files.binding.recyclerView;
        // Laying the list out 720 wide and up to 4000 high gives the found position a bound view
        // holder; without a layout, findViewHolderForAdapterPosition has no view to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapFile(MyFilesFragment files, MyFile file) {
        rowOf(files, file).performClick();
        idle();
    }

    private static int lockedFlag(MyFile file) throws Exception {
        // Read through the DAO on another thread and blocked on, like addPdf, so the stored flag
        // is checked rather than the in-memory MyFile.
        return Executors.newSingleThreadExecutor().submit(
                () -> DocumentManager.getInstance().database.recentDao.get(file.id).locked).get();
    }

    private static void assertReaderOpened(MyFile file) {
        Intent reader = nextStarted();
        assertNotNull("the file did not open", reader);
        assertEquals(ReadPdfActivity.class.getName(), reader.getComponent().getClassName());
        // The reader must be started for this file's id under the extra myFileId; -1 means the
        // extra is absent.
        assertEquals(file.id, reader.getIntExtra("myFileId", -1));
    }

    @Test
    public void pinSetFromSettingsGuardsALockedFile() throws Exception {
        MyFile file = addPdf("secret", 1);
        launch();

        chooseLockType(1);
        ShadowActivity.IntentForResult setUp = nextForResult(PinLockActivity.class, 103);
        PinLockActivity pin = open(PinLockActivity.class, setUp);
        // The first PIN is typed in two halves so the screen can be saved with two digits in;
        // after 80 the first entry is 2580, and the screen must stay open for the confirmation.
        typePin(pin, "25");
        AppStart.save(pin, new File("target/screens", "PinLockActivity.png"));
        typePin(pin, "80");
        assertFalse(pin.isFinishing());
        typePin(pin, "2580");
        assertTrue(pin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        assertEquals(2, KV.getInt("lock_mode", 0));
        assertEquals("2580", KV.getString("lock_pin", null));
        returnResult(setUp, pin);
        // Once the result is back, the Settings switch shows the lock as on.
        assertTrue(((SettingsFragment) home.fragments.get(3)).binding.itemFour.getSwitch().isChecked());

        tapFile(myFilesTab(), file);
        ShadowActivity.IntentForResult gate = nextForResult(PinLockActivity.class, 12220);
        // Nothing may be started outside the lock screen yet: the reader has to wait for the
        // unlock.
        assertNull("opened before the unlock", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        PinLockActivity unlock = open(PinLockActivity.class, gate);
        typePin(unlock, "1234");
        assertFalse("a wrong PIN was taken", unlock.isFinishing());
        assertEquals(View.VISIBLE, unlock.hintView.getVisibility());
        typePin(unlock, "2580");
        assertTrue(unlock.isFinishing());
        returnResult(gate, unlock);
        assertReaderOpened(file);
    }

    @Test
    public void wrongPinFourTimesClosesTheGateAndTheFileStaysShut() throws Exception {
        KV.putInt("lock_mode", 2);
        KV.putString("lock_pin", "2580");
        MyFile file = addPdf("secret", 1);
        launch();

        tapFile(myFilesTab(), file);
        ShadowActivity.IntentForResult gate = nextForResult(PinLockActivity.class, 12220);
        PinLockActivity unlock = open(PinLockActivity.class, gate);
        // Four wrong entries of 1111 are expected to end the gate with RESULT_CANCELED, after
        // which nextStarted waits out its full polling and finds no reader started.
        for (int i = 0; i < 4; i++) {
            typePin(unlock, "1111");
        }
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unlock).getResultCode());
        returnResult(gate, unlock);
        assertNull(nextStarted());
    }

    @Test
    public void pinConfirmationThatDiffersIsRefused() {
        launch();
        chooseLockType(1);
        PinLockActivity pin = open(PinLockActivity.class, nextForResult(PinLockActivity.class, 103));

        typePin(pin, "2580");
        // 2581 differs from 2580 in its last digit, so the confirmation fails and nothing is
        // stored.
        typePin(pin, "2581");

        assertFalse(pin.isFinishing());
        assertEquals(0, KV.getInt("lock_mode", 0));
        assertNull(KV.getString("lock_pin", null));
        assertEquals(pin.getString(R.string.ea), pin.hintView.getText().toString());
        // The mismatch starts over: the next two entries set the PIN.
        typePin(pin, "4444");
        typePin(pin, "4444");
        assertTrue(pin.isFinishing());
        assertEquals("4444", KV.getString("lock_pin", null));
    }

    @Test
    public void patternSetFromSettingsUnlocksALockedFile() throws Exception {
        MyFile file = addPdf("plan", 1);
        launch();

        chooseLockType(0);
        ShadowActivity.IntentForResult setUp = nextForResult(PatternLockActivity.class, 101);
        PatternLockActivity pattern = open(PatternLockActivity.class, setUp);
        // The pattern runs along the top row, dots 0, 1, 2, then down the right column to 5 and 8;
        // the screen is saved before the lift, while the finger is still down.
        dragOver(pattern.binding.patternLock, 0, 1, 2, 5, 8);
        AppStart.save(pattern, new File("target/screens", "PatternLockActivity.png"));
        touch(pattern.binding.patternLock, MotionEvent.ACTION_UP, 0, 0);
        // Drawing the same five dots again is the confirmation; the test then expects lock_mode 1.
        drawPattern(pattern, 0, 1, 2, 5, 8);
        assertTrue(pattern.isFinishing());
        assertEquals(1, KV.getInt("lock_mode", 0));
        returnResult(setUp, pattern);

        tapFile(myFilesTab(), file);
        ShadowActivity.IntentForResult gate = nextForResult(PatternLockActivity.class, 12220);
        PatternLockActivity unlock = open(PatternLockActivity.class, gate);
        // 0, 3, 6 is the left column, a different pattern, so the gate stays open.
        drawPattern(unlock, 0, 3, 6);
        assertFalse("a wrong pattern was taken", unlock.isFinishing());
        drawPattern(unlock, 0, 1, 2, 5, 8);
        assertTrue(unlock.isFinishing());
        returnResult(gate, unlock);
        assertReaderOpened(file);
    }

    @Test
    public void removingTheLockFromSettingsLetsAFileOpenWithoutAsking() throws Exception {
        KV.putInt("lock_mode", 2);
        KV.putString("lock_pin", "2580");
        // The file itself is not locked (0), so once the app lock is gone it should open straight
        // away.
        MyFile file = addPdf("open", 0);
        launch();

        SettingsFragment settings = settingsTab();
        assertTrue(settings.binding.itemFour.getSwitch().isChecked());
        // With a PIN stored, turning the switch off first asks for that PIN, under request code
        // 105.
        pressLockSwitch(settings);
        ShadowActivity.IntentForResult verify = nextForResult(PinLockActivity.class, 105);
        PinLockActivity pin = open(PinLockActivity.class, verify);
        typePin(pin, "2580");
        returnResult(verify, pin);

        // lock_mode must go from 2 back to 0.
        assertEquals(0, KV.getInt("lock_mode", -1));
        assertFalse(settings.binding.itemFour.getSwitch().isChecked());
        tapFile(myFilesTab(), file);
        assertReaderOpened(file);
    }

    @Test
    public void fileSheetLocksTheFileAndTheLockedFileAsksFirst() throws Exception {
        MyFile file = addPdf("sheet", 0);
        launch();
        MyFilesFragment files = myFilesTab();
        tapFile(files, file);
        assertReaderOpened(file);

        // The row's menu opens the file sheet; its lock row sets MyFile.locked.
        rowOf(files, file).findViewById(R.id.ra).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tp).performClick();
        // The flag is saved in the background, so it is polled through the DAO up to 100 times
        // until it reads 1.
        for (int i = 0; i < 100 && lockedFlag(file) != 1; i++) {
            idle();
            sleep();
        }
        assertEquals(1, lockedFlag(file));

        // With no app lock set, opening it now asks first, and OK opens it.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapFile(files, file);
        // lock_mode is 0 from setUp, so no lock screen comes; the locked file instead shows a
        // dialog and starts nothing until it is confirmed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(ask, WhichButton.POSITIVE).performClick();
        assertReaderOpened(file);
    }

    @Test
    public void unlockingAFileFromItsSheetNeedsTheRightPin() throws Exception {
        KV.putInt("lock_mode", 2);
        KV.putString("lock_pin", "2580");
        MyFile file = addPdf("vault", 1);
        launch();
        MyFilesFragment files = myFilesTab();

        rowOf(files, file).findViewById(R.id.ra).performClick();
        idle();
        // With a PIN stored, unlocking from the sheet first starts the PIN screen, and the flag
        // turns to 0 only after the right PIN comes back.
        ShadowDialog.getLatestDialog().findViewById(R.id.tp).performClick();
        ShadowActivity.IntentForResult gate = nextForResult(PinLockActivity.class, 12220);
        PinLockActivity pin = open(PinLockActivity.class, gate);
        typePin(pin, "2580");
        returnResult(gate, pin);
        for (int i = 0; i < 100 && lockedFlag(file) != 0; i++) {
            idle();
            sleep();
        }

        assertEquals(0, lockedFlag(file));
    }

    private static long topIndex(MyFile file) throws Exception {
        return Executors.newSingleThreadExecutor().submit(
                () -> DocumentManager.getInstance().database.recentDao.get(file.id).topIndex).get();
    }

    @Test
    public void manageScreenRunsAnActionOnALockedFileOnlyAfterTheRightPin() throws Exception {
        KV.putInt("lock_mode", 2);
        KV.putString("lock_pin", "2580");
        MyFile file = addPdf("manage", 1);
        launch();
        rowOf(myFilesTab(), file).findViewById(R.id.a01).performClick();
        ShadowActivity.IntentForResult opened = nextForResult(ManageMyFileActivity.class, 14444);
        ManageMyFileActivity manage = Robolectric.buildActivity(ManageMyFileActivity.class, opened.intent).setup().get();
        // main moves to the manage screen so nextForResult and returnResult follow its starts and
        // results instead of MainActivity's.
        main = manage;

        // Pin to top, on the file the row preselected: the app lock is asked for first.
        manage.binding.bottomNav.setSelectedItemId(R.id.pp);
        ShadowActivity.IntentForResult gate = nextForResult(PinLockActivity.class, 2222);
        PinLockActivity pin = open(PinLockActivity.class, gate);
        typePin(pin, "1111");
        assertFalse(pin.isFinishing());
        // A wrong PIN must leave topIndex at 0; after the right one, the loop waits for it to
        // change.
        assertEquals(0, topIndex(file));
        typePin(pin, "2580");
        returnResult(gate, pin);
        for (int i = 0; i < 100 && topIndex(file) == 0; i++) {
            idle();
            sleep();
        }

        assertTrue(topIndex(file) != 0);
    }

    @Test
    public void myFilesLockedMenuTogglesItsFlag() {
        KV.remove("myfiles_locked");
        launch();
        MyFilesFragment files = myFilesTab();

        files.binding.toolbar.getMenu().performIdentifierAction(R.id.or, 0);
        // With the key removed, each read uses the default opposite to the expected value, so the
        // assert passes only if the toggle wrote the key: false after the first toggle, true after
        // the second.
        assertFalse(KV.getBoolean("myfiles_locked", true));
        assertFalse(files.binding.toolbar.getMenu().findItem(R.id.or).isChecked());
        files.binding.toolbar.getMenu().performIdentifierAction(R.id.or, 0);
        assertTrue(KV.getBoolean("myfiles_locked", false));
    }
}
