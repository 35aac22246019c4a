/*
 * Bitmap helpers for combining, cropping, filtering and saving images. The stitch methods decode
 * files, draw them onto one canvas and pass the result to saveImage, which writes a PNG and then
 * runs ImageCompressor on that same file. applyFilters runs a GPUImage filter chain and then
 * enhance, and both return the input bitmap when something throws. trimToContent works through
 * OpenCV and crops to the box around qualifying contours, and loadLogo keeps one lazily built logo
 * in cachedLogo.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.nornezo.lanbemex.R;
import compress.ImageCompressor;
import compress.PathSource;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import org.opencv.core.Rect;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Size;
import org.opencv.core.CvType;
import org.opencv.core.Point;
import org.opencv.core.Scalar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public final class ImageUtil {

    /**
     * Guarded by the ImageUtil class lock in loadLogo; null means not built yet or the drawable
     * could not be created.
     */
    public static Bitmap cachedLogo;

    /**
     * Stacks images top to bottom into one bitmap as wide as the widest image and as tall as all
     * heights together, each centred horizontally. Example: sizes 300x200 and 500x100 give a
     * 500x300 canvas, with the first drawn at (100, 0) and the second at (0, 200).
     */
    public static void stitchVertically(Context context, List<String> imageFiles,String path) {
        //将图片加载为bitmap
        final List<Bitmap> list = new ArrayList<>();
        for (String file : imageFiles) {
            // BitmapFactory.decodeFile returns null for a file it cannot decode, and the size loop
            // below then fails on that null entry.
            Bitmap bitmap = BitmapFactory.decodeFile(file);
            list.add(bitmap);
        }
        //生成最后的图片数据
        int w = 0, h = 0;
        for (int i = 0; i < list.size(); i++) {
            if (w < list.get(i).getWidth()) {
                w = list.get(i).getWidth();//w选取最宽
            }
            h += list.get(i).getHeight();//h自增累加
        }
        // An empty file list leaves w and h at 0, which Bitmap.createBitmap rejects.
        Bitmap resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(resultBitmap);
        int startHeight = 0;
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                startHeight = 0;
            } else {
                startHeight += list.get(i - 1).getHeight();
            }
            // Integer division floors the centring offset, so a width difference of 201 places the
            // image 100 pixels in.
            cv.drawBitmap(list.get(i), (int) ((w - list.get(i).getWidth()) / 2), startHeight, null);
        }
        saveImage(context, resultBitmap, new File(path));
    }


    /**
     * Mirror of stitchVertically: images go left to right, the canvas is as tall as the tallest
     * and as wide as all widths together, and each is centred vertically. Example: 200x300 and
     * 100x500 give a 300x500 canvas, drawn at (0, 100) and (200, 0).
     */
    public static void stitchHorizontally(Context context, List<String> imageFiles,String path) {
        //将图片加载为bitmap
        final List<Bitmap> list = new ArrayList<>();
        for (String file : imageFiles) {
            Bitmap bitmap = BitmapFactory.decodeFile(file);
            list.add(bitmap);
        }
        //生成最后的图片数据
        int w = 0, h = 0;
        for (int i = 0; i < list.size(); i++) {
            if (h < list.get(i).getHeight()) {
                h = list.get(i).getHeight();//h选取最高
            }
            w += list.get(i).getWidth();//w自增累加
        }
        Bitmap resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(resultBitmap);
        int startWidth = 0;
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                startWidth = 0;
            } else {
                startWidth += list.get(i - 1).getWidth();
            }
            cv.drawBitmap(list.get(i), startWidth, (int) ((h - list.get(i).getHeight()) / 2), null);
        }
        saveImage(context, resultBitmap, new File(path));
    }

    /**
     * @return 去白边得到的bitmap
     */
    public static Bitmap trimToContent(String imagePath) throws Exception {

        // The crop box is gathered from contours of mat1 and later applied to bitmap1, which comes
        // from the separate mask-and-copy steps below; both start from this one decoded bitmap.
        Bitmap b = BitmapFactory.decodeFile(imagePath);
        Mat resultImage = new Mat(b.getHeight(), b.getWidth(), CvType.CV_8UC4);
        Utils.a(b, resultImage);
        Mat mat = new Mat();
        org.opencv.imgproc.Imgproc.h(resultImage, mat, 10, 1);
        org.opencv.imgproc.Imgproc.f(mat);
        org.opencv.imgproc.Imgproc.b(mat, mat, new Size(3, 3), 0);
        org.opencv.imgproc.Imgproc.d(mat, mat);
        Mat hierarchy = new Mat();
        org.opencv.imgproc.Imgproc.k(mat, hierarchy);
        Core.c(mat, hierarchy, mat);
        ArrayList<MatOfPoint> contours = new ArrayList<MatOfPoint>();
        Mat mat1 = new Mat();
        org.opencv.imgproc.Imgproc.a(mat, mat1);
        org.opencv.imgproc.Imgproc.i(mat1, contours, new Mat());
        List<Rect> BoundList = new ArrayList<Rect>();
        // Xmin and Ymin start from mat1.b() and mat1.j() and Xmax and Ymax from 0, so each
        // qualifying rectangle can only widen the box.
        int Xmin = mat1.b();  //宽的最大值
        int Ymin = mat1.j();  //高的最大值
        int Xmax = 0;
        int Ymax = 0;
        for (int i = 0; i < contours.size(); i++) {
            Rect rect = org.opencv.imgproc.Imgproc.f(contours.get(i));  //找到包围轮廓的四边形  每个轮廓 的矩形框
            int Area = rect.width * rect.height;  //矩形框的面积
            // Rectangles with area of 100 or less, a side of 10 or less, or a width equal to
            // mat1.b() or height equal to mat1.j() are skipped. Example: kept rectangles at (20,
            // 30) sized 50x40 and (100, 10) sized 30x30 give x 20 to 130 and y 10 to 70, if the
            // starting values exceed these.
            if (Area > 100 && rect.width > 10 && rect.height > 10 && !(rect.width == mat1.b()) && !(rect.height == mat1.j())) {
                int x1 = rect.x;
                int y1 = rect.y;
                int x2 = rect.x + rect.width;
                int y2 = rect.y + rect.height;
                if (x1 < Xmin) {
                    Xmin = x1;
                }
                if (y1 < Ymin) {
                    Ymin = y1;
                }
                if (x2 > Xmax) {
                    Xmax = x2;
                }
                if (y2 > Ymax) {
                    Ymax = y2;
                }
            }
        }

        Mat mat2 = new Mat();
        Mat mat3 = new Mat();
        Mat mat4 = new Mat();
        org.opencv.imgproc.Imgproc.e(mat, mat2, new Size(101, 101));
        Core.e(mat, mat2, mat3);
        Mat enhanceImg = new Mat();
        Mat img_gaussian = new Mat();
        org.opencv.imgproc.Imgproc.c(mat3, img_gaussian, new Size(7, 7), 3, 3);
        Mat processImg = new Mat();
        Core.g(mat3, img_gaussian, processImg);
        float slope = 101 / 100f;
        Core.a(mat3, processImg, slope, enhanceImg);
        enhanceImg.c(mat4, CvType.CV_8UC1);

        Bitmap bitmap = Bitmap.createBitmap(mat4.b(), mat4.j(), Bitmap.Config.ARGB_8888);
        Utils.b(mat4, bitmap);
        Mat bitmapMat = new Mat();
        Utils.a(bitmap, bitmapMat);
        int height = bitmapMat.j(); // 原图像的高度
        int width = bitmapMat.b();  // 原图像的宽度

        // Margins are one percent of each side, floored: a 1000x750 image gives the rectangle from
        // (10, 7) to (990, 743).
        int top = height / 100;
        int bot = height / 100;
        int left = width / 100;
        int right = width / 100;

        // 计算裁剪区域的矩形框
        Point rectCenterPoint = new Point(left, top);
        Point finalCenterPoint = new Point(width - right, height - bot);

        Rect rect = new Rect(rectCenterPoint, finalCenterPoint);
        // 掩模
        Mat mask = new Mat();
        // 前景模型
        Mat fgdModel = new Mat();
        // 背景模型
        Mat bgdModel = new Mat();

        Mat image = new Mat();
        // 图片必须是8UC3型 所以要做一次转换
        org.opencv.imgproc.Imgproc.g(bitmapMat, image);
        // 填充
        org.opencv.imgproc.Imgproc.j(image, mask, rect, bgdModel, fgdModel);
        // 图像与运行 所有的背景色变为0 留下可能是前景的部分
        Mat source = new Mat(new Scalar(3.0));
        Core.d(mask, source, mask);

        //新建目标图像
        Mat dst = new Mat(bitmapMat.k(), CvType.CV_8UC3, new Scalar());
        //使用 copyTo 函数，将原图像中掩模的部分复制到新建目标图像中
        bitmapMat.d(dst, mask);


        Bitmap bitmap1 = Bitmap.createBitmap((int) dst.k().width, (int) dst.k().height, Bitmap.Config.ARGB_8888);
        Utils.b(dst, bitmap1);

        // Checked only after all the processing above; when no contour qualifies, Xmax and Ymax
        // stay 0, so this throws as long as the starting values are not negative.
        if (Xmax - Xmin <= 0 || Ymax - Ymin <= 0) {
            throw new Exception("width and height must > 0");
        }

        // The box coordinates come from mat1 but cut bitmap1, so createBitmap accepts them only if
        // the box fits inside bitmap1.
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap1, Xmin, Ymin, Xmax - Xmin, Ymax - Ymin);
        return bitmap2;

    }

    /**
     * Builds the logo from vector drawable e8 on first use and returns the same Bitmap to later
     * callers; when the drawable cannot be created the null is stored too, so the next call tries
     * again.
     */
    public static Bitmap loadLogo(Context context) {
        synchronized (ImageUtil.class) {
            Bitmap cached = cachedLogo;
            if (cached != null) {
                return cached;
            }
            Bitmap bitmap = null;
            VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), R.drawable.e8, null);
            if (drawable != null) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            cachedLogo = bitmap;
            return bitmap;
        }
    }


    /**
     * Writes the bitmap as PNG, then starts ImageCompressor with this file's path as both its only
     * source and its target. Write errors are only printed, so the compressor is launched whether
     * or not the write succeeded.
     */
    public static void saveImage(Context context, Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ImageCompressor.Builder builder = new ImageCompressor.Builder(context);
        builder.sources.add(new PathSource(file.getAbsolutePath()));
        builder.targetPath = file.getAbsolutePath();
        builder.listener = new ImageCompressor.LogListener();
        builder.launch();
    }


    /**
     * Renders a drawable at its intrinsic size, using RGB_565 only for opaque drawables since that
     * format has no alpha. Any Throwable yields null, for example when a drawable reports an
     * intrinsic size of -1 and createBitmap rejects it.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        try {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (Throwable e) {
            return null;
        }

    }

    /**
     * Returns true only when compress, flush and close all finish without an exception; failures
     * are printed and reported as false.
     */
    public static boolean saveBitmap(Bitmap bitmap, String file) {
        try {
            File f = new File(file);
            FileOutputStream fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * On any Throwable the bitmap passed in is returned, so a caller gets either a new bitmap or
     * its own input back.
     */
    public static Bitmap enhance(Bitmap bitmap) {
        try {
            Mat matSrc = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC4);
            Utils.a(bitmap, matSrc);

            int kernel = 100;
            Mat mat = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC4);
            Imgproc.b(matSrc, mat, new Size(0, 0), 1f * kernel);

            Core.b(matSrc, mat, matSrc);


            Bitmap bitmap1 = Bitmap.createBitmap(matSrc.b(), matSrc.j(), Bitmap.Config.ARGB_8888);
            Utils.b(matSrc, bitmap1);
            return bitmap1;

        } catch (Throwable e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Applies grayscale, saturation 0, contrast 1.2 and brightness 0 in that order, each on a new
     * GPUImage whose output feeds the next, then runs enhance. If any step throws, the untouched
     * input is returned and partial filter output is dropped.
     */
    public static Bitmap applyFilters(Context context, Bitmap bitmap) {
        List<GPUImageFilter> filters = Arrays.asList(
                new GPUImageGrayscaleFilter(),
                new GPUImageSaturationFilter(0f),
                new GPUImageContrastFilter(1.2f),
                new GPUImageBrightnessFilter(0f));
        try {
            Bitmap resultBitmap = bitmap;
            for (GPUImageFilter filter : filters) {
                GPUImage gpuImage = new GPUImage(context);
                gpuImage.c(resultBitmap);
                gpuImage.b(filter);
                resultBitmap = gpuImage.a(resultBitmap);
            }
            return ImageUtil.enhance(resultBitmap);
        } catch (Throwable e) {
            e.printStackTrace();
            return bitmap;
        }
    }

}
