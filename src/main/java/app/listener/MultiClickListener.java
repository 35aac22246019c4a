/*
 * Stores a target object and an action number, and on each click switches on the number, casts the
 * target to the matching screen and runs its behaviour. The branches step a batch pager forward,
 * set up the shared StorageConfig singleton and open the file selector, show a flash-mode
 * drop-down, save the doodle, end watermark editing, stop a search, or open the wide-image file
 * chooser. Any number outside 0 to 5 takes the default branch, which needs a ToolsFragment.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.hzw.doodle.DoodleView;

import app.config.StorageConfig;
import app.lanbemex.home.ToolsFragment;
import doodle.ShapeType;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.AdjustBatchActivity;
import com.nornezo.lanbemex.activity.SelectFileActivity;
import com.nornezo.lanbemex.activity.TakeOnePhotoActivity;
import com.nornezo.lanbemex.activity.image.doodle.EditorActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditWatermarkActivity;
import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;
import com.nornezo.lib.util.MiscUtil;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.zlylib.fileselectorlib.ui.FileSelectorActivity;

import java.lang.ref.WeakReference;

/**
 * Click listener shared by several screens; {@code action} selects what the click does on {@code target}.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    @Override
    public final void onClick(final View view) {
        switch (action) {
        case 0:
            final AdjustBatchActivity adjustBatchActivity = (AdjustBatchActivity)target;
            // Moves forward only when the pager is not on the last file: with 3 files (positions 0
            // to 2), a click on position 1 shows position 2, and a click on 2 does nothing.
            if (adjustBatchActivity.binding.viewPager.getCurrentItem() < adjustBatchActivity.filePaths.size() - 1) {
                adjustBatchActivity.binding.viewPager.setCurrentItem(adjustBatchActivity.binding.viewPager.getCurrentItem() + 1, true);
                return;
            }
            break;
        case 1:
            final SelectFileActivity selectFileActivity = (SelectFileActivity)target;
            StorageConfig instance = StorageConfig.Holder.instance;
            // Every field is reset before the picker options are copied in, so values from an
            // earlier launch cannot carry over.
            instance.paths = new String[0];
            instance.sizeText = String.valueOf(0);
            instance.compress = false;
            instance.retries = 10;
            instance.readOnly = false;
            instance.encrypted = false;
            instance.directory = StorageConfig.defaultDirectory;
            instance.fileName = null;
            final FilePickerConfig pickerOptions = selectFileActivity.pickerOptions;
            // retries takes the picker's maxCount; a value of 1 or less, including 0 or a negative
            // one, becomes 1 with compress on, while 9 stays 9 with compress off.
            if ((instance.retries = pickerOptions.maxCount) <= 1) {
                instance.retries = 1;
                instance.compress = true;
            }
            else {
                instance.compress = false;
            }
            instance.paths = pickerOptions.pathsOrEmpty();
            final FilePickerConfig pickerOptions2 = selectFileActivity.pickerOptions;
            int sizeValue;
            // An empty or null label gives 0; any other label is parsed as an integer, and text
            // that is not a number throws NumberFormatException.
            if (!TextUtils.isEmpty(pickerOptions2.label)) {
                sizeValue = Integer.valueOf(pickerOptions2.label);
            }
            else {
                sizeValue = 0;
            }
            instance.sizeText = String.valueOf(sizeValue);
            instance.fileName = selectFileActivity.pickerOptions.extension;
            instance.directory = selectFileActivity.pickerOptions.resolveDir();
            // maxFiles is also the request code used to start the selector below.
            instance.maxFiles = 1111;
            // The reference is read right away, so context is the activity; the fragment reference
            // wraps null, so get() returns null and the activity starts the selector.
            final Context context = (Context)new WeakReference(selectFileActivity).get();
            if (context != null) {
                final Intent intent = new Intent();
                intent.setClass(context, FileSelectorActivity.class);
                final Fragment fragment = (Fragment)new WeakReference(null).get();
                if (fragment != null) {
                    fragment.startActivityForResult(intent, instance.maxFiles);
                }
                else {
                    ((AppCompatActivity)context).startActivityForResult(intent, instance.maxFiles);
                }
            }
            // After the selector is started, the current selection is cleared and the list and
            // submit button are refreshed.
            selectFileActivity.fileAdapter.selectedPaths.clear();
            selectFileActivity.fileAdapter.notifyDataSetChanged();
            selectFileActivity.updateSubmitButton();
            break;
        case 2:
            final TakeOnePhotoActivity takeOnePhotoActivity = (TakeOnePhotoActivity)target;
            int NO_FLASH = TakeOnePhotoActivity.NO_FLASH;
            final PowerMenu.Builder builder = new PowerMenu.Builder(takeOnePhotoActivity);
            // Builds four menu items from string and drawable resources; FlashModeSelectListener
            // handles the pick.
            builder.addItem(new PowerMenuItem(takeOnePhotoActivity.getString(R.string.j0), false, R.drawable.jc));
            builder.addItem(new PowerMenuItem(takeOnePhotoActivity.getString(R.string.d), false, R.drawable.je));
            builder.addItem(new PowerMenuItem(takeOnePhotoActivity.getString(R.string.c), false, R.drawable.jd));
            builder.addItem(new PowerMenuItem(takeOnePhotoActivity.getString(R.string.b), false, R.drawable.n1));
            builder.setAnimation(MenuAnimation.SHOWUP_TOP_LEFT);
            builder.setIconSize(24);
            builder.setMenuRadius(10.0f);
            builder.setMenuShadow(10.0f);
            builder.setTextColor(ContextCompat.getColor(takeOnePhotoActivity.getApplicationContext(), R.color.uc));
            // Gravity 17 is Gravity.CENTER.
            builder.setTextGravity(17);
            builder.setTextSize(16);
            builder.setSelectedTextColor(-1);
            builder.setMenuColor(-16777216);
            builder.setSelectedMenuColor(ContextCompat.getColor(takeOnePhotoActivity.getApplicationContext(), R.color.c2));
            builder.setOnMenuItemClickListener(new FlashModeSelectListener(takeOnePhotoActivity));
            final AbstractPowerMenu powerMenu = builder.build();
            powerMenu.setShowBackground(false);
            // The menu is shown only if the anchor is attached to a window and its activity is not
            // finishing; a click while it is showing dismisses it.
            powerMenu.showAsDropDown(takeOnePhotoActivity.binding.flashButton);
            break;
        case 3:
            final EditorActivity editorActivity = (EditorActivity)target;
            final ShapeType[] SHAPE_ORDER = EditorActivity.shapeOrder;
            MiscUtil.logClickEvent("editor_save");
            final DoodleView doodleView = editorActivity.doodleView;
            // With no doodle view the click only logs the editor_save event.
            if (doodleView != null) {
                doodleView.p();
            }
            break;
        case 4:
            final EditWatermarkActivity editWatermarkActivity = (EditWatermarkActivity)target;
            // Clears the editing flag, then invalidates the PDF view so it redraws without edit
            // mode.
            editWatermarkActivity.editing = false;
            editWatermarkActivity.pdfView.invalidate();
            break;
        case 5:
            final SearchPhoneActivity searchPhoneActivity = (SearchPhoneActivity)target;
            int INITIAL_STATE = SearchPhoneActivity.INITIAL_STATE;
            searchPhoneActivity.stopSearch();
            break;
        default:
            final ToolsFragment toolsFragment = (ToolsFragment)target;
            int RESULT_NONE = ToolsFragment.RESULT_NONE;
            MiscUtil.logClickEvent("tool_pdf_to_wideimage");
            // Request code 20004 marks the wide-image tool, next to 20003 and 20006 in the other
            // listeners.
            toolsFragment.openFileChooser(20004, 1);
            break;
        }
    }
    
    /**
     * Takes the target first and the action second.
     */
    public MultiClickListener(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }
}
