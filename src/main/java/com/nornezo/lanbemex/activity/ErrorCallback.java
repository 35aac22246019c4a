/*
 * Error path of the batch save: it hides the activity's progress and shows a toast from a string
 * resource, leaving the screen open; the error value itself is not read.
 */
package com.nornezo.lanbemex.activity;

import com.nornezo.lanbemex.R;

import io.reactivex.functions.Consumer;
import toast.ToastUtil;

public final class ErrorCallback implements Consumer {
    public final AdjustBatchActivity activity;

    public ErrorCallback(AdjustBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // 隐藏进度条
        activity.dismissProgress();
        // 显示错误提示
        ToastUtil.create(activity.getApplicationContext(), R.string.pz, 0).show();
    }
}
