/*
 * Dispatches clicks for several unrelated screens through one listener class. The `type` given at
 * construction picks a branch in onClick, and that branch casts `target` to the screen it serves
 * before acting on it. A branch either finishes an activity, requests a permission and leaves the
 * rest to a callback, launches another activity, or updates a screen's own state. Type values 0 to
 * 10 have their own branches, and every other value falls through to the file selector branch. The
 * only state involved belongs to the targets, and no call order is needed beyond constructing the
 * listener with a matching pair.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import com.nornezo.lanbemex.activity.PinLockActivity;
import com.nornezo.lanbemex.activity.SelectPdfPageSizeActivity;
import com.nornezo.lanbemex.activity.SignatureActivity;
import com.nornezo.lanbemex.activity.WelcomeActivity;
import com.nornezo.lanbemex.activity.image.doodle.AddSignatureActivity;
import com.nornezo.lanbemex.activity.image.doodle.SetDoodleTextActivity;
import com.nornezo.lanbemex.activity.image.filter.SelectFiltersActivity;
import com.nornezo.lanbemex.activity.search.SearchInternalActivity;
import com.nornezo.lanbemex.photoselector.FolderSelectHolder;
import com.nornezo.lanbemex.photoselector.FolderPopupWindow;
import com.nornezo.lanbemex.photoselector.PhotoSelectorActivity;
import com.nornezo.lib.util.MiscUtil;
import com.zlylib.fileselectorlib.ui.FileSelectorActivity;

import app.core.PermissionHelper;
import app.lanbemex.home.ToolsFragment;
import app.imageeditor.CurvesDialog;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int type;
    /**
     * Cast by the chosen branch to the class it expects; pairing a type with the wrong class makes
     * the click throw ClassCastException.
     */
    public final Object target;

    public ActionClickListener3(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // A type outside 0 to 10 reaches the default branch, so such a value has to be paired with
        // a FileSelectorActivity.
        switch (this.type) {
            case 0: {
                PinLockActivity parentActivity = (PinLockActivity) this.target;
                // Modes 0, 1 and 2 report RESULT_CANCELED to the caller; any other mode finishes
                // without a result being set here.
                if (parentActivity.mode == 0 || parentActivity.mode == 1 || parentActivity.mode == 2) {
                    parentActivity.setResult(Activity.RESULT_CANCELED);
                }
                parentActivity.finish();
                return;
            }
            case 1:
                ((SelectPdfPageSizeActivity) this.target).finish();
                return;
            case 2: {
                SignatureActivity activity = (SignatureActivity) this.target;
                // Only the storage permission is requested here; picking the image is left to the
                // callback, which is given the activity.
                PermissionHelper.requestStorage(activity, new SignatureActivity.ImagePickCallback(activity));
                return;
            }
            case 3: {
                WelcomeActivity activity = (WelcomeActivity) this.target;
                MiscUtil.logClickEvent("welcome_import_pdf");
                // The click is logged before the permission request, so it is recorded even when
                // permission is then refused.
                PermissionHelper.requestStorage(activity, new WelcomePermissionCallback(activity));
                return;
            }
            case 4: {
                CurvesDialog dialog = (CurvesDialog) this.target;
                // The isAdded guard keeps a detached dialog from touching its binding; all four
                // channels are reset first so applyCurves runs once, from the fully reset state.
                if (dialog.isAdded()) {
                    dialog.filterBinding.curvesView.resetChannel(0);
                    dialog.filterBinding.curvesView.resetChannel(1);
                    dialog.filterBinding.curvesView.resetChannel(2);
                    dialog.filterBinding.curvesView.resetChannel(3);
                    dialog.applyCurves();
                }
                return;
            }
            case 5: {
                AddSignatureActivity activity = (AddSignatureActivity) this.target;
                // SignatureActivity's result comes back to AddSignatureActivity under request code
                // 1111, which its result handling has to match.
                activity.startActivityForResult(new Intent(activity, SignatureActivity.class), 1111);
                return;
            }
            case 6: {
                // Toggle bit 1 of the text style and update the button and preview
                SetDoodleTextActivity activity = (SetDoodleTextActivity) this.target;
                int style = activity.style;
                int newStyle;
                // Example: style 2 has the 1 bit clear and becomes 3; style 3 has it set and 3 ^ 1
                // gives 2. The other bits are kept either way.
                if ((style & 1) == 0) {
                    newStyle = style | 1;
                } else {
                    newStyle = style ^ 1;
                }
                activity.style = newStyle;
                // The icon tint follows the new value of the bit, then the preview is restyled.
                activity.tintIcon(activity.binding.imageTwo, (newStyle & 1) != 0);
                activity.updateTextStyle();
                return;
            }
            case 7:
                ((SelectFiltersActivity) this.target).finish();
                return;
            case 8:
                ((SearchInternalActivity) this.target).stopSearch();
                return;
            case 9: {
                ToolsFragment fragment = (ToolsFragment) this.target;
                MiscUtil.logClickEvent("tool_pdf_compress");
                fragment.openTool(20011, 1);
                return;
            }
            case 10: {
                PhotoSelectorActivity.AlbumHandler handler = (PhotoSelectorActivity.AlbumHandler) this.target;
                PhotoSelectorActivity selector = handler.activity;
                // currentFolder has to be a valid index into folders, because that folder's album
                // path is passed as the current one; the handler goes on to FolderSelectHolder.
                PopupWindow window = new FolderPopupWindow(selector, new FolderSelectHolder(handler),
                        selector.folders, selector.folders.get(selector.currentFolder).albumPath);
                View anchor = selector.folderSwitchBar;
                window.setClippingEnabled(true);

                // Measure the popup content against the visible frame (-1: match parent, -2: wrap content)
                View contentView = window.getContentView();
                Rect frame = new Rect();
                contentView.getWindowVisibleDisplayFrame(frame);
                int frameWidth = frame.width();
                int frameHeight = frame.height();
                int popupWidth = window.getWidth();
                // A width of -1 takes the frame width as its size. Any width but -2 uses mode
                // 1073741824, MeasureSpec.EXACTLY, while -2 uses 0, MeasureSpec.UNSPECIFIED, so
                // wrap-content content measures at its natural width.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(
                        popupWidth != -1 ? View.MeasureSpec.getSize(popupWidth) : frameWidth,
                        popupWidth != -2 ? 1073741824 : 0);
                int popupHeight = window.getHeight();
                // Height follows the same rule as width, with the frame height as the size for -1.
                contentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(
                        popupHeight != -1 ? View.MeasureSpec.getSize(popupHeight) : frameHeight,
                        popupHeight == -2 ? 0 : 1073741824));
                int measuredWidth = contentView.getMeasuredWidth();
                int measuredHeight = contentView.getMeasuredHeight();

                // Center the popup below the anchor and keep it inside the visible frame
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                int anchorBottom = location[1] + anchor.getHeight();
                // Example: an anchor 400 wide and content 600 wide give 200 - 300 = -100, which
                // shifts the popup left so the two centres line up.
                int xOffset = anchor.getWidth() / 2 - measuredWidth / 2;
                // Example: with frame height 2000, anchor bottom 300 and content height 1800, the
                // bottom would reach 2100, so the offset is 2000 - 300 - 1800 = -100 and the popup
                // moves up. An anchor bottom of -50 gives +50, which moves it back into view;
                // otherwise the offset is 0.
                int yOffset = anchorBottom < 0 ? -anchorBottom
                        : anchorBottom + measuredHeight > frameHeight ? frameHeight - anchorBottom - measuredHeight : 0;
                PopupWindowCompat.showAsDropDown(window, anchor, xOffset, yOffset, 0);
                return;
            }
            default: {
                FileSelectorActivity activity = (FileSelectorActivity) this.target;
                // An empty selection leaves the activity open with no result. Otherwise -1
                // (Activity.RESULT_OK) returns the paths under extra_result_selection.
                if (!activity.selected.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("extra_result_selection", activity.selected);
                    activity.setResult(-1, intent);
                    activity.finish();
                }
                return;
            }
        }
    }
}
