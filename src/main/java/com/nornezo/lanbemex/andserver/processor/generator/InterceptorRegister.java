/*
 * Keeps a list of interceptors per group, with only "default" holding a RequestInterceptor, and
 * adds them to the Register in list order when that group registers.
 */
package com.nornezo.lanbemex.andserver.processor.generator;

import android.content.Context;

import com.yanzhenjie.andserver.framework.HandlerInterceptor;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.upload.net.RequestInterceptor;

/** Generated-style register of the app's request interceptors. */
public final class InterceptorRegister implements OnRegister {
    private final Map<String, List<HandlerInterceptor>> mMap = new HashMap<>();

    public InterceptorRegister() {
        List<HandlerInterceptor> defaultList = new ArrayList<>();
        defaultList.add(new RequestInterceptor());
        mMap.put("default", defaultList);
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        // A group without an entry gets no interceptor; entries added to defaultList are
        // registered in the order listed.
        List<HandlerInterceptor> list = mMap.get(group);
        if (list != null) {
            for (HandlerInterceptor interceptor : list) {
                register.addInterceptor(interceptor);
            }
        }
    }
}
