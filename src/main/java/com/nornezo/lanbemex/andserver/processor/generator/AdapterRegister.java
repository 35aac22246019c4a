/*
 * Maps a server group name to its handler adapters; only the group "default" is filled, with one
 * ApiRouter, and onRegister passes that list to the Register when AndServer asks for the group.
 */
package com.nornezo.lanbemex.andserver.processor.generator;

import android.content.Context;

import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiRouter;

/**
 * What AndServer's annotation processor generates for the app's controllers. AndServer's
 * ComponentRegister finds this class through the asset "com.nornezo.lanbemex.andserver" and adds
 * the adapters of the server's group.
 */
public final class AdapterRegister implements OnRegister {
    private final Map<String, List<HandlerAdapter>> mMap = new HashMap<>();

    public AdapterRegister() {
        List<HandlerAdapter> defaultList = new ArrayList<>();
        defaultList.add(new ApiRouter());
        mMap.put("default", defaultList);
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        // A group with no entry adds nothing, so a server started under another group gets no
        // adapters from here.
        List<HandlerAdapter> list = mMap.get(group);
        if (list != null) {
            for (HandlerAdapter adapter : list) {
                register.addAdapter(adapter);
            }
        }
    }
}
