package com.nornezo.lanbemex;

import io.reactivex.functions.Consumer;

/**
 * Installed with RxJavaPlugins.setErrorHandler in EasyApplication.onCreate. Every value passed in is ignored.
 */
public final class ErrorHandler implements Consumer {
    @Override
    public final void accept(Object value) {
        // 忽略全局错误
    }
}
