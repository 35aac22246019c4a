/*
 * Opens the page size chooser through the create-PDF settings screen, adds custom sizes through
 * its dialog, and checks what is kept and what is refused. setUp clears the stored entries, starts
 * the settings screen with an empty image list, clicks its page-size row and builds the chooser
 * from the intent started for result; addCustomSize fills the dialog's three fields and confirms.
 * The first test returns the chooser's result to the settings screen to check that the choice
 * reaches its settings.
 */
package com.nornezo.lanbemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;
import com.nornezo.lanbemex.layer.data.KV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.docs.PageFormat;
import app.docs.PageSizeManager;

/** The page size chooser as the create-PDF settings screen opens it, with a custom size added in PageSizeDialog. */
@RunWith(RobolectricTestRunner.class)
public class SelectPdfPageSizeTest {

    private CreatePdfSettingsActivity settingsScreen;
    private ShadowActivity.IntentForResult request;
    private SelectPdfPageSizeActivity chooser;

    @Before
    public void setUp() {
        // Clearing both entries gives a start with only the built-in sizes and A4 selected, as the
        // first assertion expects.
        KV.remove("custom_page_sizes");
        KV.remove("default_page_size");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CreatePdfSettingsActivity.class)
                .putStringArrayListExtra("images", new ArrayList<>());
        settingsScreen = Robolectric.buildActivity(CreatePdfSettingsActivity.class, intent).setup().get();
        settingsScreen.binding.seventhItem.performClick();
        request = shadowOf(settingsScreen).getNextStartedActivityForResult();
        assertEquals(SelectPdfPageSizeActivity.class.getName(), request.intent.getComponent().getClassName());
        chooser = Robolectric.buildActivity(SelectPdfPageSizeActivity.class, request.intent).setup().get();
    }

    private void addCustomSize(String name, String width, String height) {
        // The button opens the dialog, whose three fields get the name, width and height in that
        // order.
        chooser.binding.button.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.kr)).setText(name);
        ((EditText) dialog.findViewById(R.id.l2)).setText(width);
        ((EditText) dialog.findViewById(R.id.ko)).setText(height);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the confirm handling and any list update run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCustomSizeIsKeptAndChosenForThePdf() {
        assertEquals("A4", chooser.pageSizeAdapter.getSelectedPageSize().name);

        addCustomSize("Card", "300", "400");

        // Exactly the one size added is kept, with its width and height as typed.
        ArrayList<PageFormat> kept = PageSizeManager.getInstance().loadCustomSizes();
        assertEquals(1, kept.size());
        assertEquals(300f, PageSizeManager.getInstance().findSize("Card").width, 0f);
        assertEquals(400f, PageSizeManager.getInstance().findSize("Card").height, 0f);

        // The new size is shown as the last item of the list.
        int last = chooser.pageSizeAdapter.getItemCount() - 1;
        RecyclerView list = chooser.binding.recyclerView;
        list.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is laid out on its own here, so the list is measured and laid out in a tall area
        // to create a view holder for the last position.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
        shadowOf(chooser).clickMenuItem(R.id.oc);

        // Hands the chooser's result back through the same request, so the settings screen handles
        // it as an answer from the chooser.
        shadowOf(settingsScreen).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("Card", settingsScreen.settings.pageSizeItemName);
    }

    @Test
    public void aZeroOrOutOfRangeSizeABlankNameOrADuplicateIsRefused() {
        // Refused inputs: a zero width, a height of 5000, a blank name, the name of a built-in
        // size, and A4's 595 by 842 under a new name.
        addCustomSize("Zero", "0", "400");
        addCustomSize("Huge", "300", "5000");
        addCustomSize("", "300", "400");
        addCustomSize("A4", "300", "400");
        addCustomSize("SameAsA4", "595", "842");

        // No entry was stored and the list still holds only the built-in sizes.
        assertNull(KV.getString("custom_page_sizes", null));
        assertEquals(PageSizeManager.sizes.length, chooser.pageSizeAdapter.getItemCount());
    }
}
