/*
 * Compresses image files one by one. Builder.launch picks an output file for each source and calls
 * compress, which copies small files unchanged and otherwise decodes with sampleSize's factor and
 * re-encodes. Results and failures go to a Listener for each file, and a failure does not stop the
 * remaining sources.
 */
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shrinks image files the way Luban does: files over 100 KB are decoded with a sample size chosen
 * from their long side and aspect ratio, then written again (PNG stays PNG, anything else becomes
 * JPEG at quality 60).
 */
public final class ImageCompressor {
    /**
     * 102400 bytes; a file of exactly this size is still copied rather than recompressed.
     */
    public static final long IGNORE_BYTES = 100 * 1024;

    private ImageCompressor() {
    }

    public interface Listener {
        void onSuccess(File file);

        void onError(Throwable error);
    }

    /** Only logs the outcome. */
    public static final class LogListener implements Listener {
        @Override
        public void onSuccess(File file) {
            // file.length() is read after writing, so it logs the output size.
            Log.d("ImageCompressor", "compressed " + file + " to " + file.length() + " bytes");
        }

        @Override
        public void onError(Throwable error) {
            Log.w("ImageCompressor", "compression failed", error);
        }
    }

    public static final class Builder {
        public final Context context;
        /**
         * Each source's path is read as a file path.
         */
        public final List<PathSource> sources = new ArrayList<>();
        /** With one source, the output file; otherwise a folder for the outputs. Null writes over each source. */
        public String targetPath;
        /**
         * Optional; without it, results and errors are dropped.
         */
        public Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Compresses every source on the calling thread, reporting each to the listener. */
        public void launch() {
            for (PathSource source : sources) {
                File input = new File(source.path);
                File output = outputFor(input);
                try {
                    compress(input, output);
                    if (listener != null) {
                        listener.onSuccess(output);
                    }
                } catch (Throwable e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                }
            }
        }

        private File outputFor(File input) {
            if (targetPath == null) {
                return input;
            }
            File target = new File(targetPath);
            // With several sources or an existing folder, each output keeps its input's name
            // inside targetPath; otherwise targetPath itself is the output.
            return sources.size() > 1 || target.isDirectory() ? new File(target, input.getName()) : target;
        }
    }

    public static void compress(File input, File output) throws Exception {
        if (input.length() <= IGNORE_BYTES) {
            // When writing over the source, a small file is left untouched.
            if (!input.equals(output)) {
                copy(input, output);
            }
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds pass reads only the size. For a file that is not an image, outWidth and
        // outHeight stay -1, sampleSize returns 1, and the full decode below returns null.
        BitmapFactory.decodeFile(input.getPath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        // inSampleSize n keeps one pixel in n per side, e.g. 4000 x 3000 with 2 gives 2000 x 1500.
        Bitmap bitmap = BitmapFactory.decodeFile(input.getPath(), options);
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + input);
        }
        // The format is chosen from the input's extension only, so PNG content named .jpg is
        // written as JPEG.
        boolean png = input.getName().toLowerCase(Locale.ROOT).endsWith(".png");
        // The output stream opens only after decoding, so writing over the source works: the
        // decoded bitmap no longer needs the file.
        try (FileOutputStream out = new FileOutputStream(output)) {
            // PNG is lossless, so its quality argument has no effect.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, png ? 100 : 60, out);
        } finally {
            // Recycled even if compress or the stream throws, which frees the pixel memory.
            bitmap.recycle();
        }
    }

    /** Luban's rule: 1 for ordinary photos under 1664 px, larger steps for big or long images. */
    public static int sampleSize(int width, int height) {
        // Odd sizes are rounded up to even first: 1663 x 1300 becomes 1664 x 1300, so it falls in
        // the 2 step instead of 1.
        width = width % 2 == 1 ? width + 1 : width;
        height = height % 2 == 1 ? height + 1 : height;
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        // Guards the division below against sizes of 0 or less.
        if (longSide <= 0) {
            return 1;
        }
        float scale = (float) shortSide / longSide;
        // Ordinary aspect ratios, from square to just under 16:9: 4000 x 3000 gives 0.75 with a
        // long side of 4000, so 2, and a long side of 12800 gives 12800 / 1280 = 10.
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide < 10240) {
                return 4;
            }
            return Math.max(1, longSide / 1280);
        } else if (scale <= 0.5625 && scale > 0.5) {
            return Math.max(1, longSide / 1280);
        }
        // Longer images: this is about the short side over 1280, rounded up. 8000 x 2000 gives
        // ceil(8000 / 5120) = 2, and a zero short side gives 0.
        return (int) Math.ceil(longSide / (1280.0 / scale));
    }

    private static void copy(File input, File output) throws Exception {
        try (java.io.FileInputStream in = new java.io.FileInputStream(input);
             FileOutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the file, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
