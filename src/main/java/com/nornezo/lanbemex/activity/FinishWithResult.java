/*
 * Success path of the batch save: it hides progress, puts the activity's current path list into
 * the result as JSON under "batchFiles", sets RESULT_OK and closes the screen.
 */
package com.nornezo.lanbemex.activity;

import android.app.Activity;
import android.content.Intent;

import io.reactivex.functions.Consumer;

public final class FinishWithResult implements Consumer {
    public final AdjustBatchActivity activity;

    public FinishWithResult(AdjustBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // 隐藏进度条
        activity.dismissProgress();
        // 返回更新后的文件路径列表
        Intent resultIntent = new Intent();
        // Same key that registerBatchLauncher's parseResult reads, so the caller's callback
        // receives this list.
        resultIntent.putExtra("batchFiles", activity.jsonHelper.toJson(activity.filePaths));
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
