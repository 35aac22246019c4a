package app.upload.net;

import android.content.Context;

import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.AssetsWebsite;

import java.io.File;

import app.files.storage.DrawableResourceLoader;

public final class ClientConfigurer implements WebConfig {

    @Override
    public void onConfig(Context context, WebConfig.Delegate delegate) {

        // The web page (index.html and what it loads) ships in assets/web.
        delegate.addWebsite(new AssetsWebsite(context, "/web"));

        delegate.addWebsite(new DrawableResourceLoader(context));

        // 上传缓存配置
        Multipart.Builder builder = Multipart.newBuilder();
        // 299 * 1024 * 1024 = 313,524,224 bytes, for all files and for one file.
        builder.allFileMaxSize(299L * 1024 * 1024);
        builder.fileMaxSize(299L * 1024 * 1024);
        // 10 * 1024 = 10,240 bytes.
        builder.maxInMemorySize(10 * 1024);
        // This file is kept under the app cache directory, which the system may clear.
        builder.uploadTempDir(new File(context.getCacheDir(), "_server_upload_cache_"));

        // 这里将配置添加进去
        delegate.setMultipart(builder.build());
    }
}
