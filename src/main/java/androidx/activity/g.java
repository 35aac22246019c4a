package androidx.activity;

import android.view.ViewGroup;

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

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                // The cropped bitmap is already stored on the activity; this shows it.
                new AdjustEditorUpdateTask(((AdjustEditorMenuListener2) this.target).activity).run();
                return;
            case 5: {
                ManageSignatureActivity activity = (ManageSignatureActivity) this.target;
                ToastUtil.makeText(activity, activity.getString(R.string.pz), 0).show();
                return;
            }
            case 6: {
                // Confirmed save: drawing is switched off so every item is anchored to its page,
                // then the merge runs on the io scheduler.
                EditDrawActivity activity = (EditDrawActivity) this.target;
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
                activity.state = DocumentManager.getInstance().findItem(activity.fileId);
                activity.runOnUiThread(() -> {
                    activity.binding.toolbar.setSubtitle(activity.state.title);
                    activity.doodleView = new PdfDoodleView(activity.getApplicationContext(), activity.state.path, activity.state.password, activity.xOffset, activity.yOffset);
                    // -1 is MATCH_PARENT on both axes.
                    activity.binding.frameContainer.addView(activity.doodleView, new ViewGroup.LayoutParams(-1, -1));
                    activity.dismissProgress();
                });
            }
        }
    }
}
