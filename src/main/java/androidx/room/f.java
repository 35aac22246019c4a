/*
 * Wraps one of five unrelated actions in a Runnable. An integer case picks the action, and run
 * casts up to three untyped captured values to the types that case expects. Case 1 hands a task to
 * an executor, case 2 shows or updates an activity's progress HUD, case 3 builds the signature
 * drawing view, case 4 records one search outcome and refreshes a counter label, and any other
 * case goes to FileActions. Callers must pair each case with values of matching types, or run
 * fails with a ClassCastException.
 */
package androidx.room;

import app.core.FileActions;
import app.listener.BaseActivity;
import app.tasks.ErrorCallbackSource;
import app.concurrent.ExecutorHolder;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.camera.core.imagecapture.TwoArgRunnable;

import app.data.model.MyFile;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.image.doodle.AddSignatureActivity;
import com.nornezo.lanbemex.activity.image.doodle.AddSignatureSaveCallback;
import com.nornezo.lanbemex.activity.search.SearchInternalActivity;

import java.util.Locale;
import java.util.Objects;

import doodle.ColorValue;

import tools.ToolCallbacks;
import items.DoodleItems;
import touch.TouchDetector;

import search.SearchItemHolder;

import io.reactivex.functions.Consumer;

/**
 * Runnable that performs one of several deferred actions, selected by {@link #caseId},
 * on up to three captured values.
 */
public final class f implements Runnable {
    /**
     * Picks the action run performs. Values 1 to 4 select fixed cases, and any other value runs
     * the default case.
     */
    public final int caseId;
    /**
     * The type of this value depends on the case, for example an ExecutorHolder in case 1 or an
     * Activity in the default case. second and third also change type by case, and in case 4 third
     * is cast to MyFile only when second is true.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public f(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 1:
                ExecutorHolder executorHolder = (ExecutorHolder) this.first;
                // The task is not run here. It is wrapped with the error callback in TwoArgRunnable and
                // handed to the holder's executor, so it runs later on that executor's thread.
                executorHolder.executor.execute(new TwoArgRunnable((Runnable) this.second, (ErrorCallbackSource.ErrorCallback) this.third, 5));
                return;
            case 2:
                BaseActivity baseActivity = (BaseActivity) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                // A finishing activity gets no HUD, so nothing is created or updated while it is
                // torn down.
                if (baseActivity.isFinishing()) {
                    return;
                }
                KProgressHUD progressHud = baseActivity.progressHud;
                // The HUD is created and stored on the activity only on the first call. Later
                // calls reuse it and pass the two new strings to the same d and c calls used at
                // creation.
                if (progressHud == null) {
                    KProgressHUD progressHud2 = new KProgressHUD(baseActivity);
                    progressHud2.e();
                    progressHud2.d(str);
                    progressHud2.c(str2);
                    progressHud2.b(false);
                    progressHud2.f = 2;
                    progressHud2.b = 0.5f;
                    progressHud2.f();
                    baseActivity.progressHud = progressHud2;
                    return;
                }
                progressHud.d(str);
                baseActivity.progressHud.c(str2);
                return;
            case 3:
                AddSignatureActivity addSignatureActivity = (AddSignatureActivity) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                Bitmap bitmap2 = (Bitmap) this.third;
                int i2 = AddSignatureActivity.defaultMode;
                Objects.requireNonNull(addSignatureActivity);
                // Only the first bitmap is checked. A null one closes the activity instead of
                // building a view, and the second bitmap is passed to the view without a check.
                if (bitmap == null) {
                    addSignatureActivity.finish();
                    return;
                }
                AddSignatureActivity.SignatureDoodleView signatureDoodleView = addSignatureActivity.new SignatureDoodleView(addSignatureActivity, bitmap, bitmap2, addSignatureActivity.doodleParams.optimizeDrawing, new AddSignatureSaveCallback(addSignatureActivity));
                addSignatureActivity.doodleView = signatureDoodleView;
                // The view must exist before the tool controller that wraps it, and the controller
                // before the touch detector built from it. The detector is set on the view before
                // the view is attached.
                addSignatureActivity.toolController = new DoodleItems(signatureDoodleView, new ToolCallbacks());
                TouchDetector defaultTouchDetector = new TouchDetector(addSignatureActivity.getApplicationContext(), addSignatureActivity.toolController);
                signatureDoodleView.setDefaultTouchDetector(defaultTouchDetector);
                signatureDoodleView.setIsDrawableOutside(addSignatureActivity.doodleParams.drawableOutside);
                // A width and height of -1 make the view fill contentFrame. Scale limits, colour
                // and select mode are applied after it is attached.
                addSignatureActivity.binding.contentFrame.addView(signatureDoodleView, -1, -1);
                signatureDoodleView.setDoodleMinScale(addSignatureActivity.doodleParams.minScale);
                signatureDoodleView.setDoodleMaxScale(addSignatureActivity.doodleParams.maxScale);
                signatureDoodleView.setColor(new ColorValue(addSignatureActivity.getResources().getColor(R.color.az)));
                signatureDoodleView.setSelectMode(true);
                return;
            case 4:
                SearchInternalActivity searchInternalActivity = (SearchInternalActivity) this.first;
                Boolean bool = (Boolean) this.second;
                Object obj = this.third;
                int i3 = SearchInternalActivity.STATE_IDLE;
                Objects.requireNonNull(searchInternalActivity);
                // Only a true flag adds a result row and raises scannedCount, while foundCount
                // rises on every call. With two matches in five calls, the label receives 2 and
                // then 5.
                if (bool.booleanValue()) {
                    SearchItemHolder searchItemHolder = new SearchItemHolder();
                    searchItemHolder.item = (MyFile) obj;
                    searchInternalActivity.results.add(searchItemHolder);
                    searchInternalActivity.adapter.notifyItemInserted(searchInternalActivity.results.size() - 1);
                    searchInternalActivity.scannedCount++;
                }
                searchInternalActivity.foundCount++;
                searchInternalActivity.binding.label2.setText(String.format(Locale.ENGLISH, searchInternalActivity.getString(R.string.q8), Integer.valueOf(searchInternalActivity.scannedCount), Integer.valueOf(searchInternalActivity.foundCount)));
                return;
            default:
                // Every case number other than 1 to 4 lands here and passes an Activity, a MyFile
                // and an RxJava Consumer on to FileActions.
                FileActions.confirmAndAccept((Activity) this.first, (MyFile) this.second, (Consumer) this.third);
                return;
        }
    }
}
