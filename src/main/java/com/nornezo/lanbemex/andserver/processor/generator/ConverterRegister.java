/*
 * Gives the "default" group one MessageConverter, a SuccessResponseHandler, set on the Register
 * when that group registers; any other group gets no setConverter call.
 */
package com.nornezo.lanbemex.andserver.processor.generator;

import android.content.Context;

import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.Map;

import app.upload.net.SuccessResponseHandler;

/** Generated-style register of the converter that wraps handler results as ApiResult JSON. */
public final class ConverterRegister implements OnRegister {
    private final Map<String, MessageConverter> mMap = new HashMap<>();

    public ConverterRegister() {
        // Made once with the register and handed over each time the group registers.
        mMap.put("default", new SuccessResponseHandler());
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        MessageConverter converter = mMap.get(group);
        if (converter != null) {
            register.setConverter(converter);
        }
    }
}
