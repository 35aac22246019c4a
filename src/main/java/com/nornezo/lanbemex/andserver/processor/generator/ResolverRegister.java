/*
 * Sets an ErrorResponseHandler as the exception resolver for the "default" group and does nothing
 * for any other group.
 */
package com.nornezo.lanbemex.andserver.processor.generator;

import android.content.Context;

import com.yanzhenjie.andserver.framework.ExceptionResolver;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.Map;

import app.upload.net.ErrorResponseHandler;

/** Generated-style register of the resolver that answers errors as ApiResult JSON. */
public final class ResolverRegister implements OnRegister {
    private final Map<String, ExceptionResolver> mMap = new HashMap<>();

    public ResolverRegister() {
        // One instance is made here and handed over each time the group registers.
        mMap.put("default", new ErrorResponseHandler());
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        ExceptionResolver resolver = mMap.get(group);
        if (resolver != null) {
            register.setResolver(resolver);
        }
    }
}
