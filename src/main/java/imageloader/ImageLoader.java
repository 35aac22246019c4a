/*
 * Loads a bitmap from an absolute file path or an "assets/" path into a view on a background task,
 * with a memory cache and a disk cache in front of decoding. loadImage works out a requested size
 * and a cache key, and answers from the memory cache when it can. Otherwise it puts an
 * AsyncDrawable holding a new ImageTask onto the view, so the view itself records which task owns
 * it. ImageTask decodes through decodeSampledBitmapFromFileDescriptor, which reads the disk cache
 * first and writes back after decoding, then thumbnails, applies the effect and fills the memory
 * cache. getBitmapTask reads the task back from the view's drawable, which is how both a new
 * request and a running task tell whether that task is still current.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.protobuf.ReflectUtils;

import async.AsyncTaskBase;

import cache.DiskLruCache;

import util.BitmapUtils;
import util.IoUtils;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Holds only the application context; every cache, listener and executor comes from the
 * ImageLoaderConfig passed to each call.
 */
public final class ImageLoader implements ImageLoaderBase {
    public Context context;

    public ImageLoader(final Context context) {
        // Keeping the application context rather than the caller's means a loader kept across
        // screens does not hold an activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public final boolean loadImage(final View view, final String path, final ImageLoaderConfig config) {
        if (config == null)
            throw new RuntimeException("ImageLoaderConfig is null!");

        // Only paths starting with "/" or "assets/" are handled; any other path returns false with
        // nothing displayed and no task started.
        if (!path.startsWith("/") && !path.startsWith("assets/")) {
            return false;
        }

        // Requested size: configured size, else view size, layout params, ImageView max size, screen size
        int width = config.width;
        int height = config.height;
        final Bitmap.Config bitmapConfig = BitmapUtils.config;
        int[] aSize = null;
        // Size example: config 0x0 on a laid-out 300x200 view gives 300x200; on an unmeasured view
        // with layout width 150 and WRAP_CONTENT height, width becomes 150 and height falls
        // through to the ImageView maximum or the screen.
        if (width > 0 && height > 0) {
            aSize = new int[]{width, height};
        } else {
            if (view != null) {
                if (width <= 0)
                    width = view.getWidth();
                if (height <= 0)
                    height = view.getHeight();
                if (width > 0 && height > 0) {
                    aSize = new int[]{width, height};
                } else {
                    final ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (params != null) {
                        if (params.width > 0)
                            width = params.width;
                        if (params.height > 0)
                            height = params.height;
                    }
                    if (view instanceof ImageView) {
                        if (width <= 0) {
                            final Object maxWidth = ReflectUtils.getFieldValue(view, "mMaxWidth");
                            if (maxWidth != null) {
                                final int value = (Integer) maxWidth;
                                // The maximum is read from the view's field and cast to Integer;
                                // values of Integer.MAX_VALUE or below 1 are treated as unset and
                                // skipped.
                                if (value > 0 && value < Integer.MAX_VALUE)
                                    width = value;
                            }
                        }
                        if (height <= 0) {
                            final Object maxHeight = ReflectUtils.getFieldValue(view, "mMaxHeight");
                            if (maxHeight != null) {
                                final int value = (Integer) maxHeight;
                                if (value > 0 && value < Integer.MAX_VALUE)
                                    height = value;
                            }
                        }
                    }
                }
            }
            // Each side that is still not positive takes the screen's pixel size for that side, so
            // 150 x 0 becomes 150 x screen height.
            if (aSize == null) {
                aSize = new int[]{width <= 0 ? context.getResources().getDisplayMetrics().widthPixels : width,
                        height <= 0 ? context.getResources().getDisplayMetrics().heightPixels : height};
            }
        }
        final int reqWidth = aSize[0];
        final int reqHeight = aSize[1];

        // Generate the cache key
        String cacheKey = null;
        if (config.isCacheEnabled()) {
            Objects.requireNonNull(config.cacheKeyGenerator);
            // With keepAspect the size is left out of the key because decoding then ignores the
            // request, so one entry serves all sizes: "/a.jpg_false_true" against
            // "/a.jpg=300_200_false_true" for a 300x200 request with effect off and thumbnail on.
            cacheKey = config.keepAspect
                    ? path + "_" + config.effect + "_" + config.thumbnail
                    : path + "=" + reqWidth + "_" + reqHeight + "_" + config.effect + "_" + config.thumbnail;
        }

        // Search the memory cache
        if (config.isCacheEnabled()) {
            final LruCache<String, Bitmap> memoryCache = config.cacheHolder.memoryCache;
            // A hit is shown synchronously through the listener and no task is started; with a
            // null view the hit just returns true.
            Bitmap bitmap = memoryCache != null ? memoryCache.get(cacheKey) : null;
            if (bitmap != null) {
                if (view != null)
                    config.listener.display(view, bitmap);
                return true;
            }
        }

        // Cancel the previous task unless it loads the same path
        if (view != null) {
            ImageTask prevTask = getBitmapTask(view, config.listener);
            if (prevTask != null) {
                final String prevPath = prevTask.path;

                // A running task for the same path is left to finish and no new one starts, so
                // rebinding the same image does not restart decoding; a different or empty path
                // cancels the old task through both the flag and the future.
                if (TextUtils.isEmpty(prevPath) || !prevPath.equals(path)) {
                    prevTask.cancelled.set(true);
                    prevTask.future.cancel(true);
                    prevTask = null;
                }
            }


            // Starts a new task
            if (prevTask == null) {
                final ImageTask task = new ImageTask(context, view, path, reqWidth, reqHeight, config, cacheKey);
                // The placeholder drawable links the view to the task and is set before execute,
                // so that shouldAbort, which compares the task with getBitmapTask(view), already
                // sees the new task as current.
                final AsyncDrawable download = new AsyncDrawable(config.placeholder, task);
                Objects.requireNonNull(config.listener);
                if (view instanceof ImageView)
                    ((ImageView) view).setImageDrawable(download);
                else
                    view.setBackgroundDrawable(download);
                task.execute(config.executor);
            }

        } else {
            // With no view the task only fills the caches; only cancellation stops it and
            // onPostExecute shows nothing.
            final ImageTask task = new ImageTask(context, null, path, reqWidth, reqHeight, config, cacheKey);
            task.execute(config.executor);
        }

        return true;
    }

    /**
     * Decodes one request off the main thread. The view is held weakly so a pending load does not
     * keep a discarded view alive, and shouldAbort is checked before and after the slow decode so
     * stale results are dropped.
     */
    public static final class ImageTask extends AsyncTaskBase<String, Object, Bitmap> {
        public String path;
        public String cacheKey;
        public Context context;
        public WeakReference<View> viewRef;
        public ImageLoaderConfig config;
        public int reqWidth, reqHeight;

        public ImageTask(final Context context, final View view, final String path, final int reqWidth, final int reqHeight, final ImageLoaderConfig config, final String cacheKey) {
            this.context = context.getApplicationContext();
            this.viewRef = view == null ? null : new WeakReference<>(view);
            this.path = path;
            this.reqWidth = reqWidth;
            this.reqHeight = reqHeight;
            this.config = config;
            this.cacheKey = cacheKey;
        }

        @Override
        public final Bitmap doInBackground(String... params) {
            // Stops before any file is opened when the view has already moved on.
            if (shouldAbort()) {
                return null;
            }
            Bitmap bitmap = null;
            try {
                // Publish progress 0 unless cancelled
                if (!isCancelled()) {
                    AsyncTaskBase.getHandler().obtainMessage(2, new AsyncTaskBase.AsyncTaskResult(this, new Object[]{0})).sendToTarget();
                }
                FileInputStream fis = null;
                try {
                    if (path.startsWith("/"))
                        fis = new FileInputStream(path);
                    else if (path.startsWith("assets/"))
                        fis = context.getAssets().openFd(path.substring(7, path.length())).createInputStream();
                    final FileDescriptor fd = fis.getFD();
                    // keepAspect passes 0x0, which turns off subsampling and decodes at full size.
                    // The disk cache is used only when caching is enabled. The disk format is PNG
                    // for a ".png" path in any letter case, otherwise JPEG.
                    bitmap = decodeSampledBitmapFromFileDescriptor(fd, config.keepAspect ? 0 : reqWidth, config.keepAspect ? 0 : reqHeight, config.isCacheEnabled() ? config.cacheHolder : null, cacheKey, path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
                    // Checked again because the view may have been rebound to another path while
                    // decoding ran.
                    if (shouldAbort())
                        return null;

                    if (bitmap != null) {
                        if (config.thumbnail) {
                            // Example: a 600x800 portrait bitmap with a 300x300 request gives
                            // ratio 300/600 = 0.5, so it is center-cropped to 300x300 and the
                            // source recycled. A bitmap already smaller than the request (ratio
                            // above 1) is kept as is.
                            float ratio;
                            if (bitmap.getWidth() < bitmap.getHeight())
                                ratio = (float) reqWidth / (float) bitmap.getWidth();
                            else
                                ratio = (float) reqHeight / (float) bitmap.getHeight();
                            if (ratio <= 1)
                                bitmap = ThumbnailUtils.extractThumbnail(bitmap, reqWidth, reqHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                        }

                        if (config.effect) {
                            bitmap = BitmapUtils.applyEffect(bitmap, path);
                        }

                        // The memory cache stores the final bitmap after thumbnail and effect,
                        // matching the key, which includes both flags.
                        if (config.isCacheEnabled()) {
                            final LruCache<String, Bitmap> memoryCache = config.cacheHolder.memoryCache;
                            if (memoryCache != null && cacheKey != null)
                                memoryCache.put(cacheKey, bitmap);
                        }
                    }
                } catch (Throwable e) {
                    // Any failure in opening or decoding yields null, which onPostExecute shows as
                    // the error drawable; the finally block still closes the stream.
                    return null;
                } finally {
                    IoUtils.closeQuietly(fis);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        public final void onCancelled() {
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            // A task that no longer owns its view shows nothing, even with a good bitmap.
            if (shouldAbort()) {
                return;
            }

            if (viewRef != null) {
                final View view = viewRef.get();
                if (view != null) {
                    if (bitmap != null) {
                        config.listener.display(view, bitmap);
                        if (config.animation != null) {
                            try {
                                // Animation.clone is protected, so it is reached by reflection to
                                // give each view its own copy; if that fails, the shared instance
                                // is started directly.
                                Method sCloneMethod = Animation.class.getDeclaredMethod("clone");
                                sCloneMethod.setAccessible(true);
                                view.startAnimation((Animation) sCloneMethod.invoke(config.animation));
                            } catch (Throwable e) {
                                view.startAnimation(config.animation);
                            }
                        }
                    } else {
                        // A null result replaces the placeholder with the error drawable, using
                        // the same image-or-background choice as loadImage.
                        final Drawable errorDrawable = config.errorDrawable;
                        Objects.requireNonNull(config.listener);
                        if (view instanceof ImageView)
                            ((ImageView) view).setImageDrawable(errorDrawable);
                        else
                            view.setBackgroundDrawable(errorDrawable);
                    }
                }
            }
        }

        /**
         * With a view, the task is stale once the view has been collected, the task has been
         * cancelled, or the view now carries a different task. A task without a view stops only
         * when cancelled.
         */
        public final boolean shouldAbort() {
            if (viewRef != null) {
                if (viewRef.get() == null || isCancelled() || this != getBitmapTask(viewRef.get(), config.listener)) {
                    return true;
                }
            } else {
                if (isCancelled()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns the disk-cached bitmap for the key if present, else decodes with power-of-two
     * subsampling and stores the result. A request of 0 on either side makes the pixel cap 0,
     * which disables subsampling.
     */
    public static Bitmap decodeSampledBitmapFromFileDescriptor(final FileDescriptor fd, final int reqWidth, final int reqHeight, final DiskCacheHolder cacheHolder, final String cacheKey, final Bitmap.CompressFormat pressFormat) {
        Bitmap bitmap = null;

        if (cacheHolder != null) {
            // Disk reads and writes hold cacheHolder.lock, but the decode itself runs outside it,
            // so several tasks can decode at once.
            synchronized (cacheHolder.lock) {
                bitmap = getBitmapFromDiskCache(cacheHolder, cacheKey);
            }
            if (bitmap != null)
                return bitmap;
        }

        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This first pass reads only the bounds into options and allocates no pixels.
            BitmapFactory.decodeFileDescriptor(fd, null, options);

            final int width = options.outWidth;
            final int height = options.outHeight;

            // Example: a 4000x3000 image is 12,000,000 pixels; a 1000x750 request gives a cap of
            // 1,500,000. 12M/1 and 12M/4 exceed it, 12M/16 = 750,000 does not, so inSampleSize
            // ends at 4 and the decode is 1000x750.
            int inSampleSize = 1;
            final int totalPixels = width * height;
            final int totalReqPixelsCap = reqWidth * reqHeight * 2;
            final Bitmap.Config config = BitmapUtils.config;
            if (totalReqPixelsCap > 0 && totalPixels > totalReqPixelsCap) {
                while (true) {
                    try {
                        if ((totalPixels / (inSampleSize * inSampleSize)) > totalReqPixelsCap) {
                            inSampleSize *= 2;
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        inSampleSize = 1;
                        break;
                    }
                }
            }

            options.inSampleSize = inSampleSize;
            // RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inInputShareable = true;
            options.inPurgeable = true;
            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
        } catch (Throwable e) {
            return null;
        }

        if (cacheHolder != null && bitmap != null) {
            synchronized (cacheHolder.lock) {
                putBitmapToDiskCache(cacheHolder, cacheKey, bitmap, pressFormat);
            }
        }

        return bitmap;
    }

    private static void putBitmapToDiskCache(final DiskCacheHolder cacheHolder, final String cacheKey, final Bitmap bitmap, final Bitmap.CompressFormat pressFormat) {
        try {
            final DiskLruCache diskCache = cacheHolder.cache;
            if (diskCache == null || cacheKey == null)
                return;

            // Entries are keyed by the decimal string of the cache key's hashCode rather than the
            // key itself.
            DiskLruCache.DiskLruCacheEditor editor = diskCache.edit("" + cacheKey.hashCode());
            if (editor != null) {
                OutputStream out = editor.newOutputStream();
                // Quality 90 applies to JPEG; PNG compression ignores the quality value.
                bitmap.compress(pressFormat, 90, out);
                editor.commit();
                out.close();
            }
        } catch (Exception e) {
            // Write errors are only logged, so a failed cache write never changes the bitmap
            // returned to the caller.
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there is no disk cache, no key or no entry; only the entry's first stream
     * is decoded, as RGB_565.
     */
    private static Bitmap getBitmapFromDiskCache(final DiskCacheHolder cacheHolder, final String cacheKey) {
        Bitmap bitmap = null;
        try {
            final DiskLruCache diskCache = cacheHolder.cache;
            if (diskCache == null || cacheKey == null)
                return null;

            final BitmapFactory.Options bfoptions = new BitmapFactory.Options();
            DiskLruCache.DiskLruCacheSnapshot snapshot = null;
            try {
                snapshot = diskCache.get("" + cacheKey.hashCode());
                if (snapshot == null)
                    return null;
                bfoptions.inPreferredConfig = Bitmap.Config.RGB_565;
                bfoptions.inInputShareable = true;
                bfoptions.inPurgeable = true;
                bitmap = BitmapFactory.decodeStream(snapshot.streams[0], null, bfoptions);
            } catch (OutOfMemoryError e) {
                // Retry at half resolution
                bfoptions.inSampleSize = 2;
                bitmap = BitmapFactory.decodeStream(snapshot.streams[0], null, bfoptions);
            } finally {
                // All of the snapshot's streams are closed whether decoding succeeded, ran out of
                // memory or threw.
                if (snapshot != null) {
                    for (final InputStream in : snapshot.streams) {
                        try {
                            if (in != null)
                                in.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The view's current drawable, as the ImageView image or else the background, is the only link
     * from a view to its task. Returns null for a null view or for any drawable that is not an
     * AsyncDrawable holding an ImageTask. The listener must be non-null whenever the view is
     * non-null.
     */
    @SuppressWarnings("deprecation")
    public static ImageTask getBitmapTask(final View view, final ImageLoaderConfig.ImageListener listener) {
        if (view != null) {
            Objects.requireNonNull(listener);
            final Drawable drawable;
            if (view instanceof ImageView)
                drawable = ((ImageView) view).getDrawable();
            else
                drawable = view.getBackground();
            if (drawable instanceof AsyncDrawable) {
                AsyncDrawable downloadedDrawable = (AsyncDrawable) drawable;
                AsyncTaskBase task = downloadedDrawable.taskRef.get();
                if (task instanceof ImageTask)
                    return (ImageTask) task;
            }
        }
        return null;
    }

}
