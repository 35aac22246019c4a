/*
 * Static Android helpers used across screens: analytics logging, sharing and mailing files,
 * opening files and web pages, saving bitmaps to the gallery, permission prompts and one-time tip
 * dialogs. init must run first, because it stores the context and the analytics instance that
 * _logEvent reads. The file-sharing and mailing entry points hand a small Runnable to a
 * single-thread executor. That task turns paths into FileProvider URIs off the UI thread, then
 * posts another Runnable back through runOnUiThread to launch the chooser. The nested task classes
 * only carry arguments between these hops.
 */
package com.nornezo.lib.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.KV;
import com.nornezo.lib.ui.WebActivity;

import com.gyf.immersionbar.ImmersionBar;

import app.dialog2.CancelAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tip.TipDialog;

import toast.ToastUtil;

import com.afollestad.materialdialogs.MaterialDialog;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Kept whole under shrinking, because its members are static utilities reached from many places.
 */
@Keep
public class MiscUtil {
    /**
     * Set only by init and never cleared; holds whatever context init receives.
     */
    public static Context sContext;
    /**
     * Read by _logEvent. It stays null until init runs, and until then every log call throws
     * inside _logEvent's try block and is silently dropped.
     */
    public static FirebaseAnalytics sFirebaseAnalytics;
    /**
     * One worker thread, so queued share and mail tasks run one at a time in submission order. A
     * second shareFile call waits until the first task has posted its chooser request.
     */
    public static ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * Call once, ideally with the application context, before any logging. The analytics instance
     * is derived from the same context it stores.
     */
    public static void init(Context appContext) {
        sContext = appContext;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(sContext);
        sFirebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Shared activity setup. It resets ImmersionBar so bar settings left by an earlier screen
     * don't leak in, then gives the status bar a light-font colour and the navigation bar dark
     * icons. It installs the toolbar as the action bar and makes its navigation icon close the
     * activity.
     */
    public static void commonInitActivity(AppCompatActivity activity, Toolbar mTopToolbar) {
        ImmersionBar config = ImmersionBar.with(activity);
        config.reset();
        config.statusBarColor(R.color.c2);
        config.statusBarDarkFont(false);
        config.navigationBarColor(R.color.uc);
        config.navigationBarDarkIcon(true);
        config.init();
        // Runs before setSupportActionBar so the toolbar is prepared before the activity takes it
        // over.
        fixToolbar(mTopToolbar);
        activity.setSupportActionBar(mTopToolbar);
        mTopToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Convenience overload with no click callback; the tip's button then only dismisses it.
     */
    public static void showMiddleTip(String tip_name, Activity activity, View bg, String msg) {
        showMiddleTip(tip_name, activity, bg, msg, null);
    }

    /**
     * Shows a full-screen tip at most once per tip_name. The flag key is "showtip_" plus the name,
     * so showMiddleTip("scan", ...) stores "showtip_scan" and every later call with "scan" returns
     * at once. Different names are tracked separately.
     */
    public static void showMiddleTip(String tip_name, Activity activity, View bg, String msg, Runnable runnable_click) {
        String showed_key = "showtip_" + tip_name;
        // A finishing activity can no longer host a dialog, so nothing is shown and the shown flag
        // stays unset for a later attempt.
        if (activity.isFinishing()) {
            return;
        }
        if (KV.getBoolean(showed_key, false)) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        TipDialog tip = new TipDialog(activity);
        // Inflated from the tip's own context (the activity passed in). The custom layout replaces
        // the default content only when inflation yields a view.
        View contentView = ((Activity) tip.context).getLayoutInflater().inflate(R.layout.f1, null);
        if (contentView != null) {
            tip.contentView = contentView;
        }
        tip.setBackgroundColor(activity.getResources().getColor(R.color.az));
        tip.setBackgroundView(bg);
        // Two animation setups: the first flag true sets the entering animation and false the
        // leaving one, each with its own duration and offsets.
        tip.setAnimation(true, 1, 1000, -800f, 100f, -50f, 50f, 0f);
        tip.setAnimation(false, 1, 500, 0, -800f);
        tip.setGravity(0);
        tip.setFullScreen();
        // Not cancelable, so the button wired below is the intended way to close the tip.
        tip.setCancelable(false);
        tip.setIconSize(24, 24);
        int icon_bg_color = activity.getResources().getColor(R.color.bt);
        tip.icon.setBackgroundColor(icon_bg_color);
        tip.show();
        // Recorded only after show() returns. If building or showing the dialog throws first, the
        // tip is retried on the next call.
        KV.putBoolean(showed_key, true);
        // Styles the bars of the tip's own dialog window, separately from the activity's bars set
        // in commonInitActivity. It runs after show() so the dialog is already displayed.
        ImmersionBar config = ImmersionBar.with(activity, tip.dialog);
        config.reset();
        config.statusBarColor(R.color.bt);
        config.statusBarDarkFont(true);
        config.navigationBarColor(R.color.bt);
        config.navigationBarDarkIcon(true);
        config.init();
        // The message is set after the dialog is shown, by looking up views inside the dialog's
        // inflated layout.
        TextView textView = tip.dialog.findViewById(R.id.a_8);
        textView.setText(msg);
        tip.dialog.findViewById(R.id.e9).setOnClickListener(new MiddleTipClickListener(runnable_click, tip));
    }

    /**
     * Public entry used by the listener; it delegates to the private implementation at the end of
     * the class.
     */
    public static void onMiddleTipClick(Runnable runnable_click, TipDialog tip, View view) {
        onMiddleTipClickImpl(runnable_click, tip, view);
    }

    /**
     * Holds the callback and dialog so the button click can reach both without a lambda capturing
     * the outer call.
     */
    static class MiddleTipClickListener implements View.OnClickListener {

        private final Runnable runnable_click;
        private final TipDialog tip;

        public MiddleTipClickListener(Runnable runnable_click, TipDialog tip) {
            this.runnable_click = runnable_click;
            this.tip = tip;
        }

        @Override
        public void onClick(View v) {
            onMiddleTipClick(runnable_click, tip, v);
        }
    }

    /**
     * Opens the mail chooser with a fixed recipient, subject and body. SENDTO with a bare
     * "mailto:" limits handlers to mail apps. Any failure to start the chooser becomes a short
     * toast.
     */
    public static void sendMailToUs(Activity activity, String titleString, String contentString) {
        if (TextUtils.isEmpty("feedback@mail.example")) {
            ToastUtil.warning(activity,activity.getString(R.string.eu)).show();
            return;
        }
        Intent localIntent = new Intent("android.intent.action.SENDTO");
        localIntent.setData(Uri.parse("mailto:"));
        localIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        localIntent.putExtra(Intent.EXTRA_SUBJECT, titleString);
        localIntent.putExtra(Intent.EXTRA_TEXT, contentString);
        try {
            activity.startActivity(Intent.createChooser(localIntent, "Send E-mail"));
        } catch (Throwable e) {
            ToastUtil.makeText(activity, activity.getString(R.string.qn), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Public wrapper; on the shareFile path it runs on the UI thread via ShareFileUriTask.
     */
    public static void shareUriFile(Uri uri, Activity ctx) {
        shareUriFileImpl(uri, ctx);
    }

    /**
     * Runs on the executor thread when reached through shareFile. It resolves the URI there and
     * posts the chooser to the UI thread.
     */
    public static void shareFileNow(Activity ctx, String path) {
        shareFileNowImpl(ctx, path);
    }

    /**
     * Starts the background mail flow: MailFilesTask on the executor, then mailFilePaths, then on
     * the UI thread mailFileUris. Only filePaths and context are carried into the task.
     */
    public static void mailFiles(Activity context, String addr, String title, List<String> filePaths) {
        executeAsync(new MailFilesTask(filePaths, context));
    }

    public static void mailFilePaths(List<String> filePaths, Activity context) {
        mailFilePathsImpl(filePaths, context);
    }

    public static void mailFileUris(ArrayList<Uri> filePaths, Activity context) {
        mailFileUrisImpl(filePaths, context);
    }

    /**
     * Extras are read as alternating key, value pairs. logEvent("open", "src", "menu") sends event
     * "z_open" with src="menu".
     */
    @Keep
    public static void logEvent(String event, Object... extras) {
        ArrayList<Object> list = new ArrayList<>();
        for (Object obj : extras) {
            list.add(obj);
        }
        _logEvent(event, list);
    }

    /**
     * Prepends the scene pair. logClickEvent("home", "id", 5) builds ["scene","home","id",5] and
     * logs "z_click" with scene="home" and the int id=5.
     */
    public static void logClickEvent(String scene, Object... extras) {
        ArrayList<Object> list = new ArrayList<>();
        list.add("scene");
        list.add(scene);
        list.addAll(Arrays.asList(extras));
        _logEvent("click", list);
    }

    public static void logShowEvent(String scene, Object... extras) {
        ArrayList<Object> list = new ArrayList<>();
        list.add("scene");
        list.add(scene);
        list.addAll(Arrays.asList(extras));
        _logEvent("show", list);
    }

    /**
     * The duration goes in as a Long under "ms", so _logEvent stores it with putLong rather than
     * as a string.
     */
    public static void logSceneEvent(String scene, long millis, Object... extras) {
        ArrayList<Object> list = new ArrayList<>();
        list.add("scene");
        list.add(scene);
        list.add("ms");
        list.add(millis);
        list.addAll(Arrays.asList(extras));
        _logEvent("scene", list);
    }

    /**
     * Walks the list two at a time: an even index is the key via toString, the next item is the
     * value. A trailing key with no value, or a null value, adds nothing. Known boxed primitives
     * keep their type; anything else is stored as its toString. Every event name gets the "z_"
     * prefix. Any failure, including a null analytics instance, is printed and swallowed, so
     * logging never throws to callers.
     */
    public static void _logEvent(String event, List<Object> list) {
        try {
            Bundle bundle = new Bundle();
            for (int i = 0; i < list.size(); i += 2) {
                String key = list.get(i).toString();
                String value = null;
                if (i + 1 < list.size()) {
                    Object valueObj = list.get(i + 1);
                    if (valueObj != null) {
                        if (valueObj instanceof String) {
                            value = (String) valueObj;
                            bundle.putString(key, value);
                        } else if (valueObj instanceof Integer) {
                            Integer v = (Integer) valueObj;
                            bundle.putInt(key, v);
                        } else if (valueObj instanceof Long) {
                            Long v = (Long) valueObj;
                            bundle.putLong(key, v);
                        } else if (valueObj instanceof Boolean) {
                            Boolean v = (Boolean) valueObj;
                            bundle.putBoolean(key, v);
                        } else if (valueObj instanceof Float) {
                            Float v = (Float) valueObj;
                            bundle.putFloat(key, v);
                        } else if (valueObj instanceof Double) {
                            Double v = (Double) valueObj;
                            bundle.putDouble(key, v);
                        } else {
                            value = valueObj.toString();
                            bundle.putString(key, value);
                        }
                    }
                }
            }
            sFirebaseAnalytics.logEvent("z_" + event, bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * All background work in this class goes through the one shared single-thread executor.
     */
    public static void executeAsync(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Writes a JPEG at full quality into a folder named after the package under external storage
     * root, named "SCAN_IMG_" plus the current millis, then registers it with the media store.
     * Returns true once the registration path completes, and false only when an IOException is
     * caught.
     */
    public static boolean saveImageToGallery(Activity activity, Bitmap bitmap) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + activity.getPackageName();
        File myDir = new File(root);
        if (!myDir.exists()) {
            // Creates one directory level; its result is not checked, and a failure shows up as
            // the IOException from the stream below.
            myDir.mkdir();
        }
        final String fname = "SCAN_IMG_" + System.currentTimeMillis() + ".jpeg";
        final File myFile = new File(myDir, fname);
        try {
            FileOutputStream fos = new FileOutputStream(myFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fname);
            // On Q and later the row carries a relative path, and the image is written into the
            // row's own file there. Below Q, the DATA column holds the absolute path of the file
            // just written.
            String pathString = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ?
                    MediaStore.Images.Media.RELATIVE_PATH
                    :
                    MediaStore.MediaColumns.DATA;
            values.put(pathString, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? "DCIM/Pictures" : myFile.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
            // A null URI on Q and later skips the second write but still returns true.
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && uri != null) {
                try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Carries the mail arguments onto the executor thread.
     */
    private static class MailFilesTask implements Runnable {

        final List<String> filePaths;
        final Activity context;

        MailFilesTask(List<String> filePaths, Activity context) {
            this.filePaths = filePaths;
            this.context = context;
        }

        public void run() {
            mailFilePaths(filePaths, context);
        }
    }

    /**
     * Navigates through ARouter to the "/base/web" route with the same "web_title"/"web_url"
     * extras that openPrivacyPolicy puts on its explicit intent.
     */
    public static void openWebInternal(Activity activity, String title, String url) {
        ARouter.getInstance().build("/base/web")
                .withString("web_title", title)
                .withString("web_url", url)
                .navigation()
        ;
    }

    /**
     * The subject is the r6 format string filled with the app name. Any failure to start the
     * chooser is printed and swallowed, so the caller gets no signal.
     */
    public static void shareText(Context context, String shareText) {
        try {
            Intent textIntent = new Intent();
            textIntent.setAction(Intent.ACTION_SEND);
            String title = context.getString(R.string.r6);
            textIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(title, context.getResources().getString(R.string.app_name)));
            textIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            textIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(textIntent, context.getString(R.string.c1)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showPermissionRequired(Activity ctx, String perm_name) {
        showPermissionRequired(ctx, perm_name, null, null);
    }

    /**
     * Explains that perm_name is required, using the l2 format string with an English locale. The
     * dialog can't be dismissed by back or outside taps, so one of the two buttons always decides.
     */
    public static void showPermissionRequired(Activity ctx, String perm_name, Runnable callback_confirm, Runnable callback_cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(R.string.tt);
        builder.setMessage(String.format(Locale.ENGLISH, ctx.getString(R.string.l2), perm_name));
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
            if (callback_cancel != null) {
                callback_cancel.run();
            }
        });
        // Opens this app's system details page. The dialog is dismissed only when that launch
        // succeeds; on failure a toast shows and the dialog stays up. callback_confirm runs in
        // both cases.
        builder.setPositiveButton(R.string.mk, (dialog, which) -> {
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", ctx.getPackageName(), null);
                intent.setData(uri);
                ctx.startActivity(intent);
                dialog.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
                ToastUtil.error(ctx, ctx.getString(R.string.l1)).show();
            }
            if (callback_confirm != null) {
                callback_confirm.run();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Opens the store page for this package through a market: URI. Nothing here catches the case
     * where no app handles it, so that exception reaches the caller.
     */
    public static void gotoGooglePlay(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName())));
    }

    public static void openFile(Context context, String path, Uri url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        String type = "*/*";
        if (path.contains(".doc") || path.contains(".docx")) {
            type = "application/msword";
        }
        else if (path.contains(".pdf")) {
            type = "application/pdf";
        }
        else if (path.contains(".ppt") || path.contains(".pptx")) {
            type = "application/vnd.ms-powerpoint";
        }
        else if (path.contains(".xls") ||  path.contains(".xlsx")) {
            type = "application/vnd.ms-excel";
        }
        else if (path.contains(".zip") || path.contains(".rar")) {
            type = "application/zip";
        }
        else if (path.contains(".rtf")) {
            type = "application/rtf";
        }
        else if (path.contains(".wav") || path.contains(".mp3")) {
            type = "audio/x-wav";
        }
        else if (path.contains(".gif")) {
            type = "image/gif";
        }
        else if (path.contains(".jpg") || path.contains(".jpeg") || path.contains(".png")) {
            type = "image/jpeg";
        }
        else if (path.contains(".txt")) {
            type = "text/plain";
        }
        else if (path.contains(".3gp") || path.contains(".mpg") ||
                path.contains(".mpeg") || path.contains(".mpe") ||
                path.contains(".mp4") || path.contains(".avi")) {
            type = "video/*";
        }
        intent.setDataAndType(url, type);// 设置intent的data和Type属性
        try {
            // The read grant lets the receiving app open a content URI owned by this app. NEW_TASK
            // allows starting from a non-activity context.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);// 允许intent调起新的Activity
            context.startActivity(intent);
        }catch (Throwable e) {
            // On failure the chosen type is logged as "z_error_open" with value=type, and a fixed
            // English toast is shown.
            logEvent("error_open", "value", type);
            ToastUtil.makeText(context, "No suitable application to open the file", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same type mapping as the path overload. The URI comes from this app's ".fileProvider"
     * authority with the file name as display name, and getUriForFile runs outside the try block,
     * so its exceptions reach the caller.
     */
    public static void openFile(Context context, File f) {
        String url = f.getAbsolutePath();
        // 取得文件Uri
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", f, f.getName());

        Intent intent = new Intent("android.intent.action.VIEW");
        String type = "*/*";
        if (url.contains(".doc") || url.contains(".docx")) {
            type = "application/msword";
        }
        else if (url.contains(".pdf")) {
            type = "application/pdf";
        }
        else if (url.contains(".ppt") || url.contains(".pptx")) {
            type = "application/vnd.ms-powerpoint";
        }
        else if (url.contains(".xls") ||  url.contains(".xlsx")) {
            type = "application/vnd.ms-excel";
        }
        else if (url.contains(".zip") || url.contains(".rar")) {
            type = "application/zip";
        }
        else if (url.contains(".rtf")) {
            type = "application/rtf";
        }
        else if (url.contains(".wav") || url.contains(".mp3")) {
            type = "audio/x-wav";
        }
        else if (url.contains(".gif")) {
            type = "image/gif";
        }
        else if (url.contains(".jpg") || url.contains(".jpeg") || url.contains(".png")) {
            type = "image/jpeg";
        }
        else if (url.contains(".txt")) {
            type = "text/plain";
        }
        else if (url.contains(".3gp") || url.contains(".mpg") ||
                url.contains(".mpeg") || url.contains(".mpe") ||
                url.contains(".mp4") || url.contains(".avi")) {
            type = "video/*";
        }
        intent.setDataAndType(uri, type);// 设置intent的data和Type属性
        try {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);// 允许intent调起新的Activity
            context.startActivity(intent);
        }catch (Throwable e) {
            logEvent("error_open", "value", type);
            ToastUtil.makeText(context, "No suitable application to open the file", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens the in-app web screen directly, without routing, with the k5 title and a fixed policy
     * URL.
     */
    public static void openPrivacyPolicy(Activity activity) {
        String web_title = activity.getResources().getString(R.string.k5);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("web_title", web_title);
        intent.putExtra("web_url", "https://policy.example/privacy");
        activity.startActivity(intent);
    }

    /**
     * Returns "photos" under the external cache dir, creating one level if missing. The File is
     * returned even when mkdir fails.
     */
    public static File getPhotosFolder(Context context) {
        File photos = new File(context.getExternalCacheDir(), "photos");
        if (!photos.exists()) {
            photos.mkdir();
        }
        return photos;
    }

    /**
     * NO_WRAP keeps the output on one line and NO_PADDING drops trailing '='. A single input byte
     * encodes to 2 characters instead of "xx==".
     */
    @Keep
    public static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP|Base64.NO_PADDING);
    }

    /**
     * Uses the same flags as encodeBase64, so strings it produced decode back to the original
     * bytes.
     */
    @Keep
    public static byte[] decodeBase64(String str) {
        return Base64.decode(str, Base64.NO_WRAP|Base64.NO_PADDING);
    }

    public static void shareImagePath(Activity context, String shareText) {
        shareImagePathImpl(context, shareText);
    }

    /**
     * Despite the parameter name, shareText is a file path; it travels through ShareFileTask to
     * shareFileNow.
     */
    public static void shareFile(Activity context, String shareText) {
        executeAsync(new ShareFileTask(context, shareText));
    }

    private static class ShareFileTask implements Runnable {

        final String shareText;
        final Activity context;

        ShareFileTask(Activity context, String shareText) {
            this.shareText = shareText;
            this.context = context;
        }

        public void run() {
            shareFileNow(context, shareText);
        }
    }

    /**
     * Carries the image path onto the executor thread for shareImagePath.
     */
    private static class ShareImageTask implements Runnable {

        final String shareText;
        final Activity context;

        ShareImageTask(Activity context, String shareText) {
            this.shareText = shareText;
            this.context = context;
        }

        public void run() {
            shareImagePath(context, shareText);
        }
    }

    /**
     * Logs "z_share_image" on the calling thread before queuing, so the event is recorded even if
     * the share later fails.
     */
    public static void shareImage(Activity context, String shareText) {
        logEvent("share_image");
        executeAsync(new ShareImageTask(context, shareText));
    }

    public static void shareImageUri(Uri uri, Activity context) {
        shareImageUriImpl(uri, context);
    }

    /**
     * Each character is a digit or a letter with equal chance. A letter is upper case (65 is 'A')
     * or lower case (97 is 'a') with equal chance, plus an offset of 0 to 25. count 0 or below
     * returns "". A fresh Random is made on every call.
     */
    @Keep
    public static String generateRandomString(int count) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            boolean flag = (random.nextInt(2) % 2 == 0);
            if (flag) {
                // letter
                int c;
                if (random.nextInt(2) % 2 == 0) {
                    c = 65;//大写
                } else {
                    c = 97;//小写
                }
                sb.append((char) (c + random.nextInt(26)));
            } else {
                // num
                sb.append( Integer.toString(  random.nextInt(10) ) );
            }
        }
        return sb.toString();
    }

    /**
     * Posted to the UI thread by shareImagePathImpl, so the chooser starts from the main thread.
     */
    private static class ShareUriTask implements Runnable {

        final Uri file;
        final Activity context;

        ShareUriTask(Uri file, Activity context) {
            this.file = file;
            this.context = context;
        }

        public void run() {
            shareImageUri(file, context);
        }
    }

    // Installs an empty VM policy; the detection is only enabled on the builder afterwards
    private static void checkFileUriExposure() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * The clip label is empty; only the text is meant to be pasted.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Saves a full-quality PNG called name plus ".png". On Q and later it goes through the media
     * store into Pictures, and a null insert result fails with NullPointerException from
     * requireNonNull. Earlier versions write straight into the public Pictures directory.
     * IOExceptions go to the caller.
     */
    public static void saveImageToGallery(Context context, Bitmap finalBitmap, @NonNull String name) throws IOException {
        OutputStream os;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name+".png");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            os = resolver.openOutputStream(Objects.requireNonNull(imageUri));
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString();
            File image = new File(imagesDir, name + ".png");
            os = new FileOutputStream(image);
        }

        // The stream is closed only after a successful compress. A throw here leaves it open.
        finalBitmap.compress(Bitmap.CompressFormat.PNG, 100,os);
        Objects.requireNonNull(os);
        os.close();
    }

    private static void showMailErrorImpl(Activity activity) {
        ToastUtil.makeText(activity, activity.getString(R.string.qn), Toast.LENGTH_SHORT).show();
    }

    private static void mailFileUrisImpl(ArrayList<Uri> urls, Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setData(Uri.parse("mailto:"));
            intent.setType("*/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, urls);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            checkFileUriExposure();
            Intent chooser = Intent.createChooser(intent, "Send E-mail");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(chooser);
        }catch (Throwable e) {
            e.printStackTrace();
            ToastUtil.makeText(activity, activity.getString(R.string.qn), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the executor thread. It converts each path with getFileProviderUri, then posts the
     * send to the UI thread. If anything throws, the error toast is posted to the UI thread
     * instead, since toasts need a thread with a looper.
     */
    private static void mailFilePathsImpl(List<String> list, Activity context) {
        try {
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : list) {
                uris.add(getFileProviderUri(context, path));
            }
            context.runOnUiThread(new ImageUpdateRunnable(uris, context));
        } catch (Throwable e) {
            e.printStackTrace();
            context.runOnUiThread(new ShowMailErrorTask(context));
        }
    }

    /**
     * Shares one image URI with read permission. Failures are printed only, with no message shown
     * to the user.
     */
    private static void shareImageUriImpl(Uri uri, Activity activity) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            checkFileUriExposure();
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.c1)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries to open a picker pointed at the FileProvider URI of path. Any failure, including a
     * path the provider can't map, shows a dialog whose single OK button takes a CancelAction.
     */
    public static void openFileExplorer(Activity ctx, String path) {
        try {
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            Uri uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileProvider", file);
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            ctx.startActivity(intent);
        } catch (Throwable e) {
            String title = ctx.getString(R.string.sv);
            String msg = ctx.getString(R.string.uy);
            String ok = ctx.getString(android.R.string.ok);
            MaterialDialog dialog = new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(null, title);
            dialog.message(null, msg, null);
            dialog.positiveButton(null, ok, new CancelAction(null));
            dialog.show();
        }

    }

    /**
     * Lets mailFilePathsImpl show the error toast from the UI thread.
     */
    static class ShowMailErrorTask implements Runnable {

        private final Activity context;

        public ShowMailErrorTask(Activity context) {
            this.context = context;
        }

        @Override
        public void run() {
            showMailError(context);
        }
    }

    /**
     * Despite its name, this posts the mail send of the resolved URIs on the UI thread.
     */
    static class ImageUpdateRunnable implements Runnable {

        private final ArrayList<Uri> uris;
        private final Activity context;

        public ImageUpdateRunnable(ArrayList<Uri> uris, Activity context) {
            this.uris = uris;
            this.context = context;
        }

        @Override
        public void run() {
            mailFileUris(uris, context);
        }
    }

    /**
     * Sends one stream of any type. NEW_TASK is not added here because an activity starts the
     * chooser.
     */
    private static void shareUriFileImpl(Uri uri, Activity activity) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("*/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                checkFileUriExposure();
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.c1)));
            } catch (Throwable e) {
                e.printStackTrace();
            }
    }

    /**
     * Resolves the URI off the UI thread, then posts the chooser. A URI failure inside
     * getFileProviderUri is caught there, so a null URI can reach the task.
     */
    private static void shareFileNowImpl(Activity context, String path) {
            try {
                Uri uri = getFileProviderUri(context, path);
                context.runOnUiThread(new ShareFileUriTask(uri, context));
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Final hop of the shareFile chain, run on the UI thread.
     */
    static class ShareFileUriTask implements Runnable {

        private final Uri uri;
        private final Activity context;

        public ShareFileUriTask(Uri uri, Activity context) {
            this.uri = uri;
            this.context = context;
        }

        @Override
        public void run() {
            shareUriFile(uri, context);
        }
    }

    /**
     * Maps a path to a content URI under this app's ".fileProvider" authority, with the file name
     * as display name. Returns null when getUriForFile throws, for example for a path outside the
     * provider's configured roots.
     */
    private static Uri getFileProviderUri(Context context, String path) {
        Uri uri = null;
        try {
            File f = new File(path);
            // 取得文件Uri
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", f, f.getName());
        }catch (Throwable e) {
            e.printStackTrace();
        }
        return uri;
    }

    private static Uri getImageFileProviderUri(Context context, String path) {
        Uri uri = null;
        try {
            File f = new File(path);
            // 取得文件Uri
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", f, f.getName());
        }catch (Throwable e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Writes the bitmap to a timestamped PNG in the external cache, then returns its provider URI,
     * or null on IOException. Each call creates a new file that is left in the cache.
     */
    private static Uri getImageFileProviderUri(Context context, Bitmap bitmap) {
        Uri uri = null;
        try {
            File f = new File(context.getExternalCacheDir() ,"tmpshare_" + System.currentTimeMillis() + ".png");
            FileOutputStream fOut = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.close();
            // 取得文件Uri
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", f, f.getName());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Runs on the executor thread. Even a null URI is posted on to ShareUriTask.
     */
    private static void shareImagePathImpl(Activity context, String path) {
        try {
            // 取得文件Uri
            Uri uri = getImageFileProviderUri(context, path);
            context.runOnUiThread(new ShareUriTask(uri, context));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Public wrapper, reached from ShowMailErrorTask on the UI thread.
     */
    public static void showMailError(Activity activity) {
        showMailErrorImpl(activity);
    }


    /**
     * Reads the Toolbar's private title view by reflection. A missing field or blocked access is
     * printed and ignored, so setup goes on.
     */
    public static void fixToolbar(View toolbar) {
        try {
            @SuppressLint("PrivateApi")
            Field field = toolbar.getClass().getDeclaredField("mTitleTextView");
            field.setAccessible(true);
            TextView titleTextView = (TextView) field.get(toolbar);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback runs before the dismissal. The dialog is dismissed only while it exists and is
     * showing, which skips a second dismiss after repeated taps.
     */
    private static void onMiddleTipClickImpl(Runnable runnable_click, TipDialog tip, View view) {
        if (runnable_click != null) {
            runnable_click.run();
        }
        if (tip.dialog != null && tip.dialog.isShowing()) {
            tip.dismiss();
        }
    }
}
