package com.nornezo.lanbemex;

import app.rx.functions.Consumer2;

/**
 * Installed as RxHooks.errorHandler in EasyApplication.onCreate. Every value passed in is ignored.
 */
public final class ErrorHandler implements Consumer2 {
    @Override
    public final void accept(Object value) {
        // 忽略全局错误
    }
}
