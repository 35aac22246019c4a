package app.upload.net;

import android.content.Context;

import java.io.File;

import app.files.storage.DrawableResourceLoader;

public final class ClientConfigurer implements vc.c_2 {

    @Override
    public void a(Context context, vc.c_2.a_2 options) {

        vc.a_2 clientBuilder = (vc.a_2) options;

        clientBuilder.b.add(new zc.a_2(context));

        clientBuilder.b.add(new DrawableResourceLoader(context));

        // 上传缓存配置
        vc.b_2.a_2 builder = new vc.b_2.a_2();
        // 299 * 1024 * 1024 = 313,524,224 bytes. The next line uses the same value.
        builder.a = 299L * 1024 * 1024;
        builder.b = 299L * 1024 * 1024;
        // 10 * 1024 = 10,240 bytes.
        builder.c = 10 * 1024;
        // This file is kept under the app cache directory, which the system may clear.
        builder.d = new File(context.getCacheDir(), "_server_upload_cache_");

        // 这里将配置添加进去
        clientBuilder.a = new vc.b_2(builder);
    }
}
