/*
 * Drives the signature-placing and drawing PDF editors. The default kind loads a document on a
 * worker and then, on the UI thread, builds the PdfDoodleView and two pickers: a ColorAdapter for
 * colors and a BeanListAdapter for saved signatures. Picking a signature calls placeSign, which
 * decodes it, tints it with the selected color and adds it as a doodle item; picking a color calls
 * tintSelectedSign, which recolors only a selected bitmap item. Both helpers read doodleView and
 * signHelper, so they rely on the default kind having built them. Kind 6 saves drawings through an
 * RxJava chain.
 */
package androidx.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;

import app.data.model.Signature;
import app.filelist.BeanListAdapter;
import app.jaldetro.listeners.DoodleListener;
import app.jaldetro.listeners.SignsPageChangeListener;
import app.listener.ClickDispatcher2;
import app.ui.adapter.ColorAdapter;
import doodle.BitmapDoodleItem;
import drawing.SelectableItem;

import com.nornezo.lanbemex.R;

import com.nornezo.lanbemex.activity.ManageSignatureActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditSignsActivity;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;

import app.docs.DocumentManager;
import app.jaldetro.listeners.DrawSaveCallback;
import app.jaldetro.listeners.DrawSaveTask;
import app.listener.AdjustEditorMenuListener2;
import app.listener.AdjustEditorUpdateTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import toast.ToastUtil;

/**
 * Runnable whose action is picked by kind; target must be the type that kind's branch casts to.
 */
public final class g implements Runnable {
    public final int kind;
    public final Object target;

    public g(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Puts the chosen signature, tinted with the selected color, on the doodle layer to be placed. */
    private static void placeSign(EditSignsActivity activity, Signature signature) {
        // decodeFile gives null for an unreadable signature file and the doodle layer may not
        // exist yet; either case shows a toast and adds nothing.
        Bitmap bitmap = BitmapFactory.decodeFile(signature.path);
        if (bitmap == null || activity.doodleView.doodleLayer == null) {
            ToastUtil.makeText(activity, activity.getString(R.string.h8), Toast.LENGTH_SHORT).show();
            return;
        }
        // The tint takes signHelper's current color, so a signature placed after a color is chosen
        // comes out in that color.
        activity.doodleView.addBitmapItem(activity.tintBitmap(bitmap, activity.signHelper.getSelectedColor()));
        activity.doodleView.setDoodleMode(true);
    }

    /** Recolors the selected signature; other selections ignore the color. */
    private static void tintSelectedSign(EditSignsActivity activity, int color) {
        // A color may be picked before the view exists, hence the null check; no selection, or a
        // selected item that is not a bitmap, leaves the layer unchanged.
        SelectableItem selected = activity.doodleView == null ? null : activity.doodleView.getSelectedDoodleItem();
        if (selected instanceof BitmapDoodleItem) {
            BitmapDoodleItem item = (BitmapDoodleItem) selected;
            // The tinted copy replaces the item's bitmap, so a second pick tints the already
            // tinted image, not the signature file.
            item.setBitmap(activity.tintBitmap(item.bitmap, color));
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                // The cropped bitmap is already stored on the activity; this shows it.
                new AdjustEditorUpdateTask(((AdjustEditorMenuListener2) this.target).activity).run();
                return;
            case 5: {
                ManageSignatureActivity activity = (ManageSignatureActivity) this.target;
                ToastUtil.makeText(activity, activity.getString(R.string.pz), Toast.LENGTH_SHORT).show();
                return;
            }
            case 6: {
                // Confirmed save: drawing is switched off so every item is anchored to its page,
                // then the merge runs on the io scheduler.
                EditDrawActivity activity = (EditDrawActivity) this.target;
                // showProgress comes before subscribe so the HUD is up while DrawSaveTask runs;
                // DrawSaveCallback receives the outcome on the main thread.
                activity.setDrawingEnabled(false, false);
                activity.showProgress();
                Observable.create(new DrawSaveTask(activity))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DrawSaveCallback(activity));
                return;
            }
            default: {
                // On the worker thread: loads the document, then builds the PDF view on the UI
                // thread and hides the progress last.
                EditSignsActivity activity = (EditSignsActivity) this.target;
                // findItem runs on this worker; the lambda below reads activity.state, so the
                // assignment must happen before it is posted.
                activity.state = DocumentManager.getInstance().findItem(activity.fileId);
                activity.runOnUiThread(() -> {
                    activity.binding.toolbar.setSubtitle(activity.state.title);
                    // The view is created only now because it needs the loaded path and password;
                    // xOffset and yOffset are passed in at construction.
                    activity.doodleView = new PdfDoodleView(activity.getApplicationContext(), activity.state.path, activity.state.password, activity.xOffset, activity.yOffset);
                    // -1 is MATCH_PARENT on both axes.
                    activity.binding.frameContainer.addView(activity.doodleView, new ViewGroup.LayoutParams(-1, -1));
                    activity.doodleView.setOnPageChangedListener(new SignsPageChangeListener(activity));
                    activity.doodleView.setListener(new DoodleListener(activity));
                    // Colors in the first list, the saved signatures in the second, as on the
                    // create-PDF signing screen.
                    activity.signHelper = new ColorAdapter(activity.getApplicationContext());
                    activity.binding.recyclerViewFirst.setAdapter(activity.signHelper);
                    // Each color tap goes to tintSelectedSign, which changes only a selected
                    // signature.
                    activity.signHelper.listener = color -> tintSelectedSign(activity, color);
                    activity.binding.recyclerViewSecond.setLayoutManager(
                            new MyLinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL));
                    activity.signAdapter = new BeanListAdapter(activity.signs);
                    activity.binding.recyclerViewSecond.setAdapter(activity.signAdapter);
                    activity.signAdapter.listener = signature -> placeSign(activity, signature);
                    activity.binding.linearContainer.setOnClickListener(new ClickDispatcher2(activity, 6));
                    // loadSigns is called only once both adapters are attached.
                    activity.loadSigns();
                    activity.dismissProgress();
                });
            }
        }
    }
}
