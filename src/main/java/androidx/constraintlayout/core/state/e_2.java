/*
 * Combines a file-action gate with two RxJava callbacks. execute() chooses how a file action is
 * gated, accept() reacts to a chosen MyFile, and run() ends a copy by hiding progress. kind picks
 * the branch in execute() and accept(), and target must match the branch taken; run() ignores kind
 * and treats target as a BaseActivity. accept() casts its value to MyFile before switching, so a
 * value of any other type throws whatever the kind.
 */
package androidx.constraintlayout.core.state;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nornezo.lanbemex.activity.ReadPdfActivity;

import java.util.ArrayList;

import app.core.FileActions;
import app.data.model.MyFile;
import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;
import app.lanbemex.home.ToolsFragment;
import app.listener.BaseActivity;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * File-action gate, opened-file consumer and finally-action picked by kind; target must be the
 * type that kind's branch casts to.
 */
public final class e_2 implements FileActions.ActionCallback, Consumer, Action {
    public final int kind;
    public final Object target;

    public e_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable action) {
        switch (this.kind) {
            case 1:
                ((Function1) this.target).invoke(action);
                return;
            case 2:
                ((ToolsFragment) this.target).requireUnlock(action);
                return;
            default:
                ((FileActions.ActionCallback) this.target).execute(action);
        }
    }

    @Override
    public final void accept(Object value) {
        MyFile file = (MyFile) value;
        switch (this.kind) {
            case 0:
                // Open from the recent list: the reader, after its storage permission.
                ReadPdfActivity.requestPermission((AppCompatActivity) ((ExecutorOwnerInner) this.target).holder.fragment.requireActivity(), file.id);
                return;
            default: {
                // Watermark tool on the one picked file.
                ArrayList<Integer> ids = (ArrayList<Integer>) this.target;
                ARouter.getInstance().build("/lanbemex/editPdfWatermark").withInt("myFileId", ids.get(0)).navigation();
            }
        }
    }

    /** Kind 4: the copy has finished, successfully or not. */
    @Override
    public final void run() {
        ((BaseActivity) this.target).dismissProgress();
    }
}
