/*
 * Runs ClientConfigurer for the "default" group: a fresh Delegate collects what the configurer
 * sets, then every website it added is registered as an adapter and its multipart settings go to
 * the Register.
 */
package com.nornezo.lanbemex.andserver.processor.generator;

import android.content.Context;

import com.yanzhenjie.andserver.framework.config.Delegate;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.Website;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.Map;

import app.upload.net.ClientConfigurer;

/** Generated-style register of the app's web config: its websites and the upload limits. */
public final class ConfigRegister implements OnRegister {
    private final Map<String, WebConfig> mMap = new HashMap<>();

    public ConfigRegister() {
        mMap.put("default", new ClientConfigurer());
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        WebConfig config = mMap.get(group);
        if (config != null) {
            // A new Delegate for each call, so registrations of separate servers never share
            // websites.
            Delegate delegate = Delegate.newInstance();
            config.onConfig(context, delegate);
            for (Website website : delegate.getWebsites()) {
                register.addAdapter(website);
            }
            register.setMultipart(delegate.getMultipart());
        }
    }
}
