/*
 * Collects UI-thread actions chosen by kind: showing a shared progress HUD, hiding progress,
 * wiring the drawing editor once its document is loaded, reporting a finished PDF-to-image export,
 * and reacting to a granted storage permission. Kind 7 pairs with b_2 kind 6: this one stores the
 * HUD in BaseActivity.progressHud, and that one dismisses it and clears the field, so a new HUD is
 * created only after the previous one is gone. Every branch touches views, so instances are posted
 * to the main thread.
 */
package androidx.appcompat.app;

import android.view.ViewGroup;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ManageSignatureActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;
import com.nornezo.lanbemex.activity.tool.PdfToImageActivity;

import app.binding.ImageGridBinding2;
import app.jaldetro.listeners.DrawColorSelectListener;
import app.jaldetro.listeners.DrawShapeSelectListener;
import app.jaldetro.listeners.DrawSizeSeekListener;
import app.jaldetro.listeners.DrawToggleClickListener;
import app.jaldetro.listeners.EditDrawDoodleListener;
import app.lanbemex.home.MyFilesFragment;
import app.ui.adapter.ColorAdapter;
import app.listener.BaseActivity;

import imagepicker.ImageSelectionGroup;

import java.util.Arrays;

import toast.ToastUtil;

/**
 * Runnable whose action is picked by kind; target must be the type that kind's branch casts to.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7: {
                // Any BaseActivity subclass can be the target, since the HUD field lives on the
                // base class.
                BaseActivity activity = (BaseActivity) this.target;
                // At most one HUD per activity, and none once the activity is finishing.
                if (!activity.isFinishing() && activity.progressHud == null) {
                    KProgressHUD hud = new KProgressHUD(activity);
                    hud.e();
                    hud.b(false);
                    hud.f = 2;
                    hud.b = 0.5f;
                    hud.f();
                    activity.progressHud = hud;
                }
                return;
            }
            case 8:
                ((ManageSignatureActivity) this.target).dismissProgress();
                return;
            case 11: {
                // The document is loaded: build the doodle view and wire the drawing controls,
                // then hide the progress last so it stays up until the editor is usable.
                EditDrawActivity activity = (EditDrawActivity) this.target;
                // pdfController must already hold the loaded title, path and password; this branch
                // reads them without checks.
                activity.binding.toolbar.setSubtitle(activity.pdfController.title);
                activity.doodleView = new PdfDoodleView(activity.getApplicationContext(), activity.pdfController.path, activity.pdfController.password, activity.xOffset, activity.yOffset);
                // -1 is MATCH_PARENT on both axes.
                activity.binding.frameLayout.addView(activity.doodleView, new ViewGroup.LayoutParams(-1, -1));
                activity.doodleView.setListener(new EditDrawDoodleListener(activity));
                ImageGridBinding2 grid = activity.binding.include;
                // The seven grid icons become one selection group reporting to
                // DrawShapeSelectListener; the two colors are read with getColor from this
                // activity's resources.
                activity.toolState = new ImageSelectionGroup(Arrays.asList(grid.iconOne, grid.iconTwo, grid.iconThree, grid.iconFour, grid.iconFive, grid.iconSix, grid.iconSeven),
                        new DrawShapeSelectListener(activity), activity.getColor(R.color.c2), 0, activity.getColor(R.color.e_), 0);
                // Each control gets a listener holding the activity, and all are attached after
                // doodleView exists.
                activity.colorPicker = new ColorAdapter(activity.getApplicationContext());
                activity.colorPicker.listener = new DrawColorSelectListener(activity);
                activity.binding.recyclerView.setAdapter(activity.colorPicker);
                activity.binding.seekBar.setOnSeekBarChangeListener(new DrawSizeSeekListener(activity));
                activity.binding.imageView.setOnClickListener(new DrawToggleClickListener(activity));
                activity.dismissProgress();
                return;
            }
            case 13: {
                PdfToImageActivity activity = (PdfToImageActivity) this.target;
                // Reached from the default branch of androidx.activity.e_2 after the stitched
                // image has been imported.
                activity.dismissProgress();
                ToastUtil.makeText(activity, activity.getString(R.string.pdf_to_image_message), Toast.LENGTH_SHORT).show();
                return;
            }
            case 14: {
                // Storage permission granted for the add button: the sheet offers a new PDF from
                // the camera, a new folder or an import.
                MyFilesFragment fragment = (MyFilesFragment) this.target;
                // requireActivity throws if the fragment is no longer attached.
                new app.dialog.PageSizeOptionsSheet(fragment.requireActivity(), new app.lanbemex.home.MyFileMenuListener(fragment)).show();
                return;
            }
            // Any kind not listed above opens the picker, so an unlisted kind with a target that
            // is not a MyFilesFragment fails the cast.
            default:
                // Storage permission granted: pick the files to import.
                MyFilesFragment.openFilePicker((MyFilesFragment) this.target);
        }
    }
}
