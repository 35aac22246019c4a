/*
 * Wraps one delegate object: either a client passed in, whose isConnected it forwards, or an image
 * loader built from the application context. The static instance holds the loader shared by the
 * grid adapter.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;
import com.nornezo.lanbemex.R;

import imageloader.FragmentConfig;
import imageloader.ImageLoader;
import imageloader.ImageLoaderConfig;

/**
 * 持有共享的图片加载器，或作为连接状态的代理
 */
public final class ImageManager implements zaj {

  public static ImageManager instance = null;

  public Object delegate;

  public ImageManager(zabe apiClient) {
    delegate = apiClient;
  }

  public ImageManager(Context context) {
    Context applicationContext = context.getApplicationContext();
    // The cast to int happens before the division; for example, 268435456 bytes gives a cache size
    // of 33554432.
    int cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
    delegate = new FragmentConfig(applicationContext, cacheSize);
    //载入监听组件
    ImageLoader imageLoader = new ImageLoader(applicationContext);
    ((FragmentConfig) delegate).listeners.add(imageLoader);
    ImageLoaderConfig config = ((FragmentConfig) delegate).config;
    //配置加载中图片和加载异常图片
    config.loadingDrawable = applicationContext.getResources().getDrawable(R.drawable.gb);
    // Opaque red is shown when a load fails.
    config.errorDrawable = new ColorDrawable(0xffff0000);
  }

  @Override
  public boolean isConnected() {
    // Works only for a manager built with the client constructor; otherwise the cast throws
    // ClassCastException.
    return ((zabe) delegate).isConnected();
  }

}
