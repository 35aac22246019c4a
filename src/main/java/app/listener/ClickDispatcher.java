/*
 * Stores a target object and an action number, and on each click switches on the number, casts the
 * target to the screen type that branch expects and runs that screen's click behaviour. The
 * branches return the chosen files as an activity result, turn the editor canvas by 90 degrees
 * with an animator, render a text watermark through Glide, and launch other screens, file choosers
 * and background page work. The caller must pair each action with a target of the matching type,
 * or the cast throws ClassCastException. Any number outside 0 to 10 takes the default branch,
 * which needs an AboutActivity.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.AdjustBatchActivity;
import com.nornezo.lanbemex.activity.SelectFileActivity;
import com.nornezo.lanbemex.activity.TakeOnePhotoActivity;
import com.nornezo.lanbemex.activity.image.doodle.EditorActivity;
import com.nornezo.lanbemex.activity.image.doodle.EditorRotationListener;
import com.nornezo.lanbemex.activity.image.watermark.WatermarkActivity;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditPagesActivity;
import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;
import com.nornezo.lanbemex.photoselector.PhotoSelectorActivity;
import com.nornezo.lib.ui.AboutActivity;
import com.nornezo.lib.util.MiscUtil;

import app.core.FileActions;
import app.dialog2.DialogHelper;
import app.filelist.FileListAdapter;
import app.filelist.RecentFile;
import app.lanbemex.home.ToolsFragment;
import overlay.OverlayPosition;
import overlay.TextOverlay;
import app.router.Router;
import selector.PhotoSelectorAction;
import watermark.WatermarkImageTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Click listener shared by several screens; {@code action} selects what the click does on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Fixed at construction and read only by the switch in onClick.
     */
    public final int action;
    /**
     * Held as Object so one listener class can serve many screens; each branch casts it.
     */
    public final Object target;
    
    @Override
    public final void onClick(final View view) {
        switch (action) {
        case 0:
            final AdjustBatchActivity adjustBatchActivity = (AdjustBatchActivity)target;
            int DEFAULT_INDEX = AdjustBatchActivity.DEFAULT_INDEX;
            Router.launch(adjustBatchActivity, new AdConsumer(adjustBatchActivity, 0));
            break;
        case 1:
            final SelectFileActivity selectFileActivity = (SelectFileActivity)target;
            // With nothing selected the click does nothing and the screen stays open.
            if (selectFileActivity.fileAdapter.getSelectedCount() == 0) {
                break;
            }
            final FileListAdapter fileAdapter = selectFileActivity.fileAdapter;
            final ArrayList<RecentFile> items = fileAdapter.items;
            // Walks the whole adapter list and keeps the items whose uri string is in
            // selectedPaths, so the result follows list order, not the order in which items were
            // picked.
            final ArrayList<RecentFile> list = new ArrayList<RecentFile>();
            final Iterator<RecentFile> iterator = items.iterator();
            while (iterator.hasNext()) {
                final RecentFile recentFile = iterator.next();
                if (fileAdapter.selectedPaths.contains(recentFile.uri.toString())) {
                    list.add(recentFile);
                }
            }
            final ArrayList<String> list2 = new ArrayList<String>();
            // The copies are temp files without the original name, so the names go along.
            final ArrayList<String> names = new ArrayList<String>();
            // A uri that resolves to null is skipped in both lists at once, which keeps paths and
            // names index-aligned: the i-th name always belongs to the i-th path.
            for (final RecentFile recentFile2 : list) {
                final File resolveUriToFile = FileActions.resolveUriToFile(selectFileActivity, recentFile2.uri);
                if (resolveUriToFile == null) {
                    continue;
                }
                list2.add(resolveUriToFile.getAbsolutePath());
                names.add(recentFile2.fileName);
            }
            final Intent intent = new Intent();
            intent.putStringArrayListExtra("extra_result_files", list2);
            intent.putStringArrayListExtra("extra_result_selection_name", names);
            // -1 is Activity.RESULT_OK, so the caller reads both extras from this intent.
            selectFileActivity.setResult(-1, intent);
            selectFileActivity.doFinish();
            break;
        case 2:
            final TakeOnePhotoActivity takeOnePhotoActivity = (TakeOnePhotoActivity)target;
            int NO_FLASH = TakeOnePhotoActivity.NO_FLASH;
            takeOnePhotoActivity.finish();
            break;
        case 3:
            final EditorActivity editorActivity = (EditorActivity)target;
            // The animator is built once on first click and reused, with its update listener and a
            // 250 ms duration.
            if (editorActivity.animator == null) {
                editorActivity.animator = new ValueAnimator();
                editorActivity.animator.addUpdateListener(new EditorRotationListener(editorActivity));
                editorActivity.animator.setDuration(250L);
            }
            // Clicks during a running turn are ignored, so a new turn never starts from a
            // mid-animation angle; each turn runs from the current rotation to that value plus 90,
            // for example 90 to 180.
            if (!editorActivity.animator.isRunning()) {
                editorActivity.animator.setIntValues(new int[] { editorActivity.doodleView.getDoodleRotation(), editorActivity.doodleView.getDoodleRotation() + 90 });
                editorActivity.animator.start();
                break;
            }
            break;
        case 4:
            final WatermarkActivity watermarkActivity = (WatermarkActivity)target;
            // While an earlier render is still running, a dialog is shown instead of starting a
            // second render.
            if (watermarkActivity.processing) {
                DialogHelper.showOptionalMessageDialog(watermarkActivity, watermarkActivity.getString(R.string.se), watermarkActivity.getString(R.string.kk), watermarkActivity.getString(android.R.string.ok), watermarkActivity.getString(android.R.string.cancel), new androidx.activity.c_2(watermarkActivity, 6), null);
                break;
            }
            final MenuItem saveMenuItem = watermarkActivity.saveMenuItem;
            // If the save menu item is null, the click does nothing.
            if (saveMenuItem == null) {
                break;
            }
            ((TextView)saveMenuItem.getActionView().findViewById(R.id.a6t)).setText(R.string.dm);
            // The text, transparency and size are read from the inputs at click time, so later
            // edits need another click.
            final String string = watermarkActivity.binding.textInput.getText().toString();
            final int progress = watermarkActivity.binding.transparencySeekBar.getProgress();
            final int progress2 = watermarkActivity.binding.sizeSeekBar.getProgress();
            final TextOverlay textOverlay = new TextOverlay(string);
            final OverlayPosition position = textOverlay.position;
            // The text is placed at x and y 0.5 and turned by 30 degrees.
            position.x = 0.5;
            position.y = 0.5;
            textOverlay.color = watermarkActivity.textColor;
            textOverlay.shadowRadius = 0.1f * 1.0f;
            textOverlay.shadowDx = 3.0f;
            textOverlay.shadowDy = 3.0f;
            textOverlay.shadowColor = -7829368;
            // The transparency bar is inverted into alpha: progress 0 gives 255, progress 55 gives
            // 200.
            textOverlay.alpha = 255 - progress;
            position.angle = 30.0;
            textOverlay.textSize = progress2;
            // Disk and memory caches are both skipped, so each render loads the image file again;
            // WatermarkImageTarget gets the fitted drawable together with the overlay.
            final com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(watermarkActivity).load(watermarkActivity.imagePath)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).fitCenter();
            requestBuilder.into(new WatermarkImageTarget(watermarkActivity, textOverlay));
            // Set once the load is queued, so a second click while it loads takes the dialog
            // branch.
            watermarkActivity.processing = true;
            break;
        case 5:
            final CreatePdfSettingsActivity createPdfSettingsActivity = (CreatePdfSettingsActivity)target;
            // Hands the current image paths to the batch adjust screen, with a ResultConsumer
            // bound to this activity.
            createPdfSettingsActivity.adjustBatchLauncher.launch(new AdjustBatchActivity.LaunchInput(createPdfSettingsActivity.imagePaths, new ResultConsumer(createPdfSettingsActivity, 1)));
            break;
        case 6:
            final EditPagesActivity editPagesActivity = (EditPagesActivity)target;
            int startPage = EditPagesActivity.startPage;
            // The progress view is shown before the page work is handed to the activity's
            // executor.
            editPagesActivity.showProgress();
            editPagesActivity.executor.execute(new androidx.camera.core.processing.g(editPagesActivity, 5));
            break;
        case 7:
            final SearchPhoneActivity searchPhoneActivity = (SearchPhoneActivity)target;
            int INITIAL_STATE = SearchPhoneActivity.INITIAL_STATE;
            searchPhoneActivity.stopSearch();
            break;
        case 8:
            final ToolsFragment toolsFragment = (ToolsFragment)target;
            int RESULT_NONE = ToolsFragment.RESULT_NONE;
            MiscUtil.logClickEvent("tool_pdf_to_longimage");
            // Request code 20003 marks this tool; MultiClickListener uses 20004 and
            // ToolClickListener2 uses 20006 with the same call.
            toolsFragment.openFileChooser(20003, 1);
            break;
        case 9:
            final PhotoSelectorActivity photoSelectorActivity = (PhotoSelectorActivity)target;
            int DEFAULT_ORDER = PhotoSelectorActivity.DEFAULT_ORDER;
            Router.launch(photoSelectorActivity, new PhotoSelectorAction(photoSelectorActivity));
            break;
        case 10:
            // This branch needs a BottomSheetDialog as target.
            final AppCompatDialog dialog = (BottomSheetDialog)target;
            MiscUtil.logClickEvent("rating_close");
            dialog.dismiss();
            break;
        default:
            final AboutActivity aboutActivity = (AboutActivity)target;
            aboutActivity.finish();
            break;
        }
    }
    
    /**
     * Takes the target first and the action second.
     */
    public ClickDispatcher(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }
}
