/*
 * Builds and runs the bottom-sheet action menu for the PDF reader screen. The constructor inflates
 * a layout and checks that every required child view is present, failing fast if one is not. It
 * wraps the found views in an ImageRowBinding, fills the header from fileInfo, and sets the
 * orientation and toolbar rows to match the host activity's current state. Every tappable row
 * routes to onClick, which casts listener to ReadPdfDialogListener, acts on that listener's
 * activity and then dismisses the sheet. The overridden setContentView captures the sheet's
 * BottomSheetBehavior, which show() later uses to open the sheet fully expanded.
 */
package app.dialog;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ReadPdfActivity;
import com.nornezo.lib.util.MiscUtil;

import app.binding.ImageRowBinding;
import app.docs.DocumentManager;
import app.listener.PdfPasswordCallback;
import app.listener.ReadPdfDialogListener;
import app.listener.ReadPdfOpenObserver;
import logging.PageLogger;
import app.data.model.MyFile;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.dialog2.DialogHelper;

import java.util.Arrays;

public final class ReadPdfMenuSheet extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Supplies only the header title, path and thumbnail; onClick reads the file from the
     * listener's activity instead, so it must not be null when the constructor runs.
     */
    public MyFile fileInfo;
    /**
     * Declared as MenuListener, but onClick casts it to ReadPdfDialogListener, so any other
     * implementation fails with ClassCastException on the first tap.
     */
    public MenuListener listener;
    /**
     * Assigned only when every required view is found; onClick reads its rows to compare view ids.
     */
    public ImageRowBinding binding;
    /**
     * Null until setContentView runs; getBehavior and show both depend on it being set.
     */
    public BottomSheetBehavior behavior;

    /**
     * Declares no methods, so it serves only as the declared type of the listener field.
     */
    public interface MenuListener {

    }

    /**
     * The activity must be a ReadPdfActivity, because its toolbar visibility is read through a
     * cast further down. Throws NullPointerException naming the first missing view if the layout
     * lacks a required child.
     */
    public ReadPdfMenuSheet(@NonNull Activity activity,
                            MenuListener listener, MyFile fileInfo) {
        super(activity);
        this.fileInfo = fileInfo;

        this.listener = listener;
        // Inflated with no parent; the root is attached later through setContentView, which places
        // it inside the sheet container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cu, null, false);

        // Id of the view looked up last; reported when a required view is missing.
        int missingId = R.id.qc;
        // Each step stores the id in missingId before the lookup, so a break leaves missingId
        // naming the view that failed. The success path returns from inside the block, so the
        // throw after it runs only after a break.
        bind:
        {
            // Views checked only for presence are not kept; only the ones stored in locals go into
            // the binding.
            if (ViewBindings.findChildViewById(view, R.id.qc) == null) break bind;
            missingId = R.id.qv;
            ImageView toolbarIcon = ViewBindings.findChildViewById(view, R.id.qv);
            if (toolbarIcon == null) break bind;
            missingId = R.id.re;
            ImageView orientationIcon = ViewBindings.findChildViewById(view, R.id.re);
            if (orientationIcon == null) break bind;
            missingId = R.id.rf;
            if (ViewBindings.findChildViewById(view, R.id.rf) == null) break bind;
            missingId = R.id.rg;
            if (ViewBindings.findChildViewById(view, R.id.rg) == null) break bind;
            missingId = R.id.rm;
            if (ViewBindings.findChildViewById(view, R.id.rm) == null) break bind;
            missingId = R.id.rz;
            ImageView thumbnailImage = ViewBindings.findChildViewById(view, R.id.rz);
            if (thumbnailImage == null) break bind;
            missingId = R.id.s5;
            if (ViewBindings.findChildViewById(view, R.id.s5) == null) break bind;
            missingId = R.id.sy;
            LinearLayout signsItem = ViewBindings.findChildViewById(view, R.id.sy);
            if (signsItem == null) break bind;
            missingId = R.id.sz;
            LinearLayout addTextItem = ViewBindings.findChildViewById(view, R.id.sz);
            if (addTextItem == null) break bind;
            missingId = R.id.t1;
            LinearLayout protectItem = ViewBindings.findChildViewById(view, R.id.t1);
            if (protectItem == null) break bind;
            missingId = R.id.t8;
            LinearLayout drawItem = ViewBindings.findChildViewById(view, R.id.t8);
            if (drawItem == null) break bind;
            missingId = R.id.t9;
            LinearLayout mailItem = ViewBindings.findChildViewById(view, R.id.t9);
            if (mailItem == null) break bind;
            missingId = R.id.th;
            LinearLayout toolbarItem = ViewBindings.findChildViewById(view, R.id.th);
            if (toolbarItem == null) break bind;
            missingId = R.id.ts;
            LinearLayout orientationItem = ViewBindings.findChildViewById(view, R.id.ts);
            if (orientationItem == null) break bind;
            missingId = R.id.tt;
            LinearLayout pagesItem = ViewBindings.findChildViewById(view, R.id.tt);
            if (pagesItem == null) break bind;
            missingId = R.id.tu;
            LinearLayout passwordItem = ViewBindings.findChildViewById(view, R.id.tu);
            if (passwordItem == null) break bind;
            missingId = R.id.tv;
            LinearLayout printItem = ViewBindings.findChildViewById(view, R.id.tv);
            if (printItem == null) break bind;
            missingId = R.id.u6;
            LinearLayout stickersItem = ViewBindings.findChildViewById(view, R.id.u6);
            if (stickersItem == null) break bind;
            missingId = R.id.u9;
            if (ViewBindings.findChildViewById(view, R.id.u9) == null) break bind;
            missingId = R.id.u_;
            if (ViewBindings.findChildViewById(view, R.id.u_) == null) break bind;
            // optional view, not required
            ViewBindings.findChildViewById(view, R.id.ua);
            missingId = R.id.uc;
            LinearLayout watermarkItem = ViewBindings.findChildViewById(view, R.id.uc);
            if (watermarkItem == null) break bind;
            missingId = R.id.a03;
            if (ViewBindings.findChildViewById(view, R.id.a03) == null) break bind;
            missingId = R.id.a74;
            if (ViewBindings.findChildViewById(view, R.id.a74) == null) break bind;
            missingId = R.id.a7s;
            TextView toolbarLabel = ViewBindings.findChildViewById(view, R.id.a7s);
            if (toolbarLabel == null) break bind;
            missingId = R.id.a8p;
            TextView orientationLabel = ViewBindings.findChildViewById(view, R.id.a8p);
            if (orientationLabel == null) break bind;
            missingId = R.id.a8r;
            if (ViewBindings.findChildViewById(view, R.id.a8r) == null) break bind;
            missingId = R.id.a8y;
            if (ViewBindings.findChildViewById(view, R.id.a8y) == null) break bind;
            missingId = R.id.a90;
            TextView pathText = ViewBindings.findChildViewById(view, R.id.a90);
            if (pathText == null) break bind;
            missingId = R.id.a9c;
            if (ViewBindings.findChildViewById(view, R.id.a9c) == null) break bind;
            missingId = R.id.a_9;
            TextView titleText = ViewBindings.findChildViewById(view, R.id.a_9);
            if (titleText == null) break bind;
            missingId = R.id.a_d;
            if (ViewBindings.findChildViewById(view, R.id.a_d) == null) break bind;
            missingId = R.id.aa1;
            View divider = ViewBindings.findChildViewById(view, R.id.aa1);
            if (divider == null) break bind;

            // Assumes the inflated root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            ConstraintLayout root = (ConstraintLayout) view;
            this.binding = new ImageRowBinding(root, toolbarIcon, orientationIcon, thumbnailImage,
                    signsItem, addTextItem, protectItem, drawItem,
                    mailItem, toolbarItem, orientationItem, pagesItem,
                    passwordItem, printItem, stickersItem, watermarkItem,
                    toolbarLabel, orientationLabel, pathText, titleText, divider);
            // Calls this class's override, which also captures behavior; it must run before show()
            // is called.
            setContentView(root);

            binding.titleText.setText(fileInfo.title);
            binding.pathText.setText(fileInfo.path);

            // Glide loads the thumbnail asynchronously and sets it into the image view when ready.
            Glide.with(binding.thumbnailImage)
                    .load(fileInfo.thumbnail)
                    .into(binding.thumbnailImage);

            // Only an exact SCREEN_ORIENTATION_LANDSCAPE selects the first label and icon;
            // portrait, unspecified or sensor values all get the second pair, matching how onClick
            // toggles orientation.
            if (activity.getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
                binding.orientationLabel.setText(R.string.k1);
                binding.orientationIcon.setImageResource(R.drawable.l4);
            }
            else {
                binding.orientationLabel.setText(R.string.k0);
                binding.orientationIcon.setImageResource(R.drawable.l3);
            }

            // True whenever the toolbar is GONE or INVISIBLE, so the toolbar row's label and icon
            // track the same visible-or-not test that onClick uses to toggle it.
            boolean showToolbar = ((ReadPdfActivity) activity).binding.toolbar.getVisibility() != VISIBLE;
            if (showToolbar) {
                binding.toolbarLabel.setText(R.string.ji);
                binding.toolbarIcon.setImageResource(R.drawable.il);
            }
            else {
                binding.toolbarLabel.setText(R.string.jn);
                binding.toolbarIcon.setImageResource(R.drawable.ji);
            }

            // All rows share this one listener; onClick tells them apart by comparing view ids.
            binding.signsItem.setOnClickListener(this);
            binding.addTextItem.setOnClickListener(this);
            binding.drawItem.setOnClickListener(this);
            binding.printItem.setOnClickListener(this);
            binding.toolbarItem.setOnClickListener(this);
            binding.pagesItem.setOnClickListener(this);
            binding.stickersItem.setOnClickListener(this);
            binding.mailItem.setOnClickListener(this);
            binding.orientationItem.setOnClickListener(this);
            binding.watermarkItem.setOnClickListener(this);

            binding.signsItem.setOnClickListener(this);
            binding.passwordItem.setOnClickListener(this);
            binding.protectItem.setOnClickListener(this);
            return;
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // missing view.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Does nothing but dismiss when the activity's pdfInfo is null. Any tapped id matching no
     * branch also only dismisses.
     */
    @Override
    public void onClick(View v) {
        ReadPdfDialogListener l = ((ReadPdfDialogListener) listener);

        final MyFile pdfInfo = l.activity.pdfInfo;
        if (pdfInfo != null) {
            int viewId = v.getId();
            // Toggles between the two fixed orientations: landscape becomes portrait, and any
            // other value, such as unspecified, becomes landscape.
            if (viewId == binding.orientationItem.getId()) {
                if (l.activity.getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE)
                    l.activity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
                else l.activity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
            }
            else if (viewId == binding.mailItem.getId()) {
                // Logs the event, then mails a one-element list holding the current file's path,
                // with empty strings for the two text arguments.
                PageLogger.logEvent(); MiscUtil.mailFiles(l.activity, "", "", Arrays.asList(new String[]{l.activity.pdfInfo.path}));
            }
            else if (viewId == binding.printItem.getId()) {
                l.activity.printPdf();
            }
            else if (viewId == binding.toolbarItem.getId()) {
                // Only VISIBLE counts as shown; an INVISIBLE toolbar is made VISIBLE rather than
                // GONE.
                if (l.activity.binding.toolbar.getVisibility() == VISIBLE)
                    l.activity.binding.toolbar.setVisibility(GONE);
                else l.activity.binding.toolbar.setVisibility(VISIBLE);
            } else if (viewId == binding.pagesItem.getId()) { // 编辑页面
                // Each editor route passes the file id and its own request code: pages 11111,
                // signs 22222, text 33333, draw 44444, watermark 55555, stickers 66666. The
                // activity is passed to navigation, so each editor is started for a result under
                // that code.
                ARouter.getInstance().build("/lanbemex/editPdfPages")
                        .withInt("myFileId", l.activity.pdfInfo.id)
                        .navigation(l.activity, 11111);
            }
            else if (viewId == binding.signsItem.getId()) { // 添加签名
                // Passes the pdfView's current x and y offsets alongside the file id, as the text,
                // draw, sticker and watermark routes below also do.
                ARouter.getInstance().build("/lanbemex/editPdfSigns")
                        .withInt("myFileId", l.activity.pdfInfo.id)
                        .withFloat("xOffset", l.activity.binding.pdfView.getCurrentXOffset())
                        .withFloat("yOffset", l.activity.binding.pdfView.getCurrentYOffset())
                        .navigation(l.activity, 22222);
            }
            else if (viewId == binding.addTextItem.getId()) { // 添加文字
                ARouter.getInstance().build("/lanbemex/editPdfAddText")
                        .withInt("myFileId", l.activity.pdfInfo.id)
                        .withFloat("xOffset", l.activity.binding.pdfView.getCurrentXOffset())
                        .withFloat("yOffset", l.activity.binding.pdfView.getCurrentYOffset())
                        .navigation(l.activity, 33333);
            }
            else if (viewId == binding.drawItem.getId()) { // 手绘
                ARouter.getInstance().build("/lanbemex/editPdfDraw")
                        .withInt("myFileId", l.activity.pdfInfo.id)
                        .withFloat("xOffset", l.activity.binding.pdfView.getCurrentXOffset())
                        .withFloat("yOffset", l.activity.binding.pdfView.getCurrentYOffset())
                        .navigation(l.activity, 44444);
            }
            else if (viewId == binding.stickersItem.getId()) { // 贴纸
                ARouter.getInstance().build("/lanbemex/editPdfStickers")
                        .withInt("myFileId", l.activity.pdfInfo.id)
                        .withFloat("xOffset", l.activity.binding.pdfView.getCurrentXOffset())
                        .withFloat("yOffset", l.activity.binding.pdfView.getCurrentYOffset())
                        .navigation(l.activity, 66666);
            }
            else if (viewId == binding.watermarkItem.getId()) {
                ARouter.getInstance().build("/lanbemex/editPdfWatermark")
                        .withInt("myFileId", l.activity.pdfInfo.id)
                        .withFloat("xOffset", l.activity.binding.pdfView.getCurrentXOffset())
                        .withFloat("yOffset", l.activity.binding.pdfView.getCurrentYOffset())
                        .navigation(l.activity, 55555);
            }
            else if (viewId == binding.passwordItem.getId()) { // 加密解密
                // A file with a password gets a single-input dialog whose answer goes to
                // PdfPasswordCallback built around this listener; a file without one goes to the
                // activity's confirm dialog.
                if (pdfInfo.hasPassword()) {
                    DialogHelper.showSingleInputDialog(l.activity,
                            l.activity.getString(R.string.h2),
                            l.activity.getString(android.R.string.ok),
                            l.activity.getString(android.R.string.cancel),
                            new PdfPasswordCallback(l));
                } else ReadPdfActivity.showConfirmDialog(l.activity);
            }
            else if (viewId == binding.protectItem.getId()) {
                // Progress is shown before the asynchronous protectPdf call starts. Its result is
                // observed on the main thread by ReadPdfOpenObserver, which receives the activity
                // so it can update the UI.
                l.activity.showProgress();
                DocumentManager.getInstance().protectPdf(l.activity.pdfInfo, null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ReadPdfOpenObserver(l.activity));
            }
        }
        // Runs after every tap, whatever branch ran or when none did, so the sheet never stays
        // open after a selection.
        dismiss();
    }

    /**
     * Returns the behavior captured in setContentView; the constructor calls setContentView before
     * it returns normally, so the field is set on any constructed sheet.
     */
    @Override
    public final @NonNull BottomSheetBehavior getBehavior() {
        return behavior;
    }

    @Override
    public final void setContentView(@NonNull View view) {
        // The superclass places the view inside the sheet container, so the view's parent
        // afterwards is the view that carries the BottomSheetBehavior.
        super.setContentView(view);
        Object parent = view.getParent();
        // BottomSheetBehavior.from throws IllegalArgumentException if the parent's layout params
        // lack a BottomSheetBehavior, so this must run after super.setContentView.
        BottomSheetBehavior from = BottomSheetBehavior.from((View) parent);
        behavior = from;
        // With collapsing skipped, dragging the expanded sheet down hides it instead of stopping
        // at the peek height.
        from.setSkipCollapsed(true);
    }

    @Override
    public final void show() {
        // The dialog is shown first, then the state is set, so the sheet opens fully expanded
        // instead of at the peek height.
        super.show();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
