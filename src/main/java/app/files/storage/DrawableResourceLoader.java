/*
 * Serves the app's drawable and mipmap resources over the embedded HTTP server as PNG images.
 * intercept claims requests whose first path segment is res. getETag and getBody both call
 * openResource, which looks the resource up by name, draws it into a bitmap and encodes that
 * bitmap as PNG bytes. Each call renders the resource again, so an ETag request and a body request
 * each pay for one full render.
 */
package app.files.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.yanzhenjie.andserver.error.NotFoundException;
import com.yanzhenjie.andserver.framework.body.StreamBody;
import com.yanzhenjie.andserver.framework.website.BasicWebsite;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.util.DigestUtils;
import com.yanzhenjie.andserver.util.IOUtils;
import com.yanzhenjie.andserver.util.MediaType;
import com.yanzhenjie.andserver.util.Patterns;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DrawableResourceLoader extends BasicWebsite implements Patterns {
    public Context context;
    public final ResourceScope scope;

    public DrawableResourceLoader(@NonNull Context context) {
        this.context = context;
        this.scope = new ResourceScope();
    }

    @Override
    public boolean intercept(@NonNull HttpRequest request) {
        String path = trimSlash(request.getPath());
        // A path such as /res/drawable/icon gives the segments res, drawable and icon; only the
        // first one is checked here.
        String[] segments = path.split("/");
        return segments[0].equals("res");
    }

    @Override
    public String getETag(@NonNull HttpRequest request) throws IOException {
        InputStream body = openResource(request.getPath());
        if (body != null) {
            try {
                // The ETag is the MD5 of the rendered PNG bytes, so it changes only when the
                // rendered image changes.
                return DigestUtils.md5DigestAsHex(body);
            } finally {
                IOUtils.closeQuietly(body);
            }
        }
        return null;
    }

    @NonNull
    @Override
    public ResponseBody getBody(@NonNull HttpRequest request, @NonNull HttpResponse response) throws IOException {
        String path = request.getPath();
        InputStream body = openResource(path);
        if (body != null) {
            // The stream is an in-memory byte array, so available() equals the whole PNG length
            // and serves as the content length.
            return new StreamBody(body, body.available(), MediaType.IMAGE_PNG);
        } else {
            throw new NotFoundException(path);
        }
    }

    /**
     * Opens a drawable or mipmap resource as a PNG stream.
     *
     * @param path the path.
     * @return input stream, or null if the path isn't under res or the resource can't be read.
     * @throws NotFoundException if the resource type isn't drawable or mipmap.
     */
    public InputStream openResource(String path) {
        String[] segments = trimSlash(path).split("/");
        if (!segments[0].equals("res")) {
            return null;
        }
        if (segments[1].equals("drawable")
                || segments[1].equals("mipmap")) {

            Bitmap bitmap = null;
            try {
                // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws. The
                // catch below turns that into a null result, and getBody turns null into a
                // NotFoundException.
                int resId = context.getResources()
                        .getIdentifier(segments[2], segments[1], context.getPackageName());
                Drawable nullableDrawable = context.getResources().getDrawable(resId);

                // 转换成bitmap并绘制
                int iw = nullableDrawable.getIntrinsicWidth();
                int ih = nullableDrawable.getIntrinsicHeight();
                // A drawable that is not opaque gets ARGB_8888 so its alpha is kept; an opaque one
                // uses RGB_565. A drawable with no intrinsic size reports -1, createBitmap then
                // throws, and the result is null.
                bitmap = Bitmap.createBitmap(iw, ih, nullableDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas drawcanvas = new Canvas(bitmap); // bitmap便是目标
                nullableDrawable.setBounds(0, 0, nullableDrawable.getIntrinsicWidth(), nullableDrawable.getIntrinsicHeight());
                nullableDrawable.draw(drawcanvas);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                // The finally block recycles the bitmap after this stream is built. The PNG bytes
                // were already copied into the array, so the returned stream is unaffected.
                return new ByteArrayInputStream(baos.toByteArray());

            } catch (Throwable ignored) {
                ignored.printStackTrace();
            } finally {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }

            return null;
        } else {
            // This exception is unchecked, so it passes through getETag and getBody to the server.
            throw new NotFoundException(path);
        }
    }

    public final class ResourceScope {

    }
}
