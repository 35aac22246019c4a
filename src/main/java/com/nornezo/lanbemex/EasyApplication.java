/*
 * Sets up the process once at launch. A static block names the Aalto StAX factories for POI before
 * any instance exists. onCreate then initialises storage and routing and creates one DaoHolder and
 * one Clock on PageSizeManager. FileRepository and DocumentManager get those same two objects, so
 * PageSizeManager must be filled first. It also reads channel data from the APK, sets the standard
 * StAX factory properties, starts a background task and brings the app language in line with the
 * saved setting. Last, it configures Adjust, registers an activity tracker and installs an Rx
 * error handler that discards errors.
 */
package com.nornezo.lanbemex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.camera.core.imagecapture.ActionRunnable;

import app.channel.ApkChannelReader;
import app.core.LanguageSettings;
import app.docs.DocumentManager;
import app.docs.FileRepository;
import app.docs.PageSizeManager;
import app.filelist.FontLoader;
import app.lifecycle.ActivityTracker;
import app.room.DaoHolder;
import app.router.RouteRegistry;
import io.reactivex.plugins.RxJavaPlugins;
import app.startup.StartupTasks;
import filestore.Clock;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LanguageUtils;
import com.nornezo.lanbemex.layer.data.KV;
import com.nornezo.lib.util.MiscUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class EasyApplication extends Application {

    /**
     * Set at the start of onCreate; null until the application has been created.
     */
    public static EasyApplication instance;

    public Activity currentActivity = null;

    // 让 POI 使用 Aalto 的 StAX 实现
    static {
        // Being in a static initializer, these properties exist as soon as the class loads, before
        // onCreate or any document code asks for a factory.
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory",
                "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory",
                "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory",
                "com.fasterxml.aalto.stax.EventFactoryImpl");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned before the other initialisers run.
        instance = this;
        KV.initialize(this);
        MiscUtil.init(this);
        Application applicationContext = (Application) getApplicationContext();
        // ARouter 初始化
        // Loads the route tables, then fetches the interceptor service.
        RouteRegistry.init(applicationContext);
        ARouter.init(applicationContext);
        PageSizeManager pageSizeManager = PageSizeManager.getInstance();
        // These two objects are created only here; the repository and document manager below read
        // them back from PageSizeManager, so this step must come first.
        pageSizeManager.prefs = new DaoHolder(this);
        pageSizeManager.clock = new Clock(this);
        getApplicationContext();
        // 从安装包中读取渠道信息
        String sourceDir;
        // Any failure, including a Throwable, leaves sourceDir null, which skips the channel step
        // instead of aborting start-up.
        try {
            ApplicationInfo applicationInfo = getApplicationInfo();
            if (applicationInfo != null) {
                sourceDir = applicationInfo.sourceDir;
            } else {
                sourceDir = null;
            }
        } catch (Throwable e) {
            sourceDir = null;
        }
        // TextUtils.isEmpty covers both null and "", so the APK file is opened only for a real
        // path.
        if (!TextUtils.isEmpty(sourceDir)) {
            File file = new File(sourceDir);
            HashMap map;
            try {
                // A null result or a JSONException leaves map null; otherwise every key is copied
                // with its value read as a string, e.g. {"channel":"x","k":"v"} gives a two-entry
                // map.
                String json = ApkChannelReader.readJson(file);
                if (json != null) {
                    JSONObject object = new JSONObject(json);
                    Iterator iterator = object.keys();
                    map = new HashMap<>();
                    while (iterator.hasNext()) {
                        String key = iterator.next().toString();
                        map.put(key, object.getString(key));
                    }
                } else {
                    map = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                map = null;
            }
            if (map != null) {
                // The "channel" entry is taken out and the remaining keys stay in the map; both
                // stay local to this block.
                String channel = (String) map.get("channel");
                map.remove("channel");
            }
        }
        // Only the singleton is created here; the returned instance is not used.
        StartupTasks.getInstance();
        FileRepository fileRepository = FileRepository.getInstance();
        // All three managers share one DaoHolder and one Clock.
        fileRepository.database = PageSizeManager.getInstance().prefs;
        fileRepository.storage = PageSizeManager.getInstance().clock;
        DocumentManager documentManager = DocumentManager.getInstance();
        documentManager.context = this;
        documentManager.database = PageSizeManager.getInstance().prefs;
        documentManager.storage = PageSizeManager.getInstance().clock;

        org.opencv.android.a_2.a();
        // The same Aalto factories are now also registered under the standard javax.xml.stream
        // keys, in addition to the POI-specific keys set in the static block.
        System.setProperty("javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
        // 触发 FontLoader 的类初始化
        FontLoader fontLoader = FontLoader.INSTANCE;

        // Runs on a new thread so this work does not hold up the main thread during launch.
        new Thread(new ActionRunnable(this, 12)).start();

        // 同步应用语言设置
        String settingLanguage = LanguageSettings.getSavedLanguage();
        // Null when no locale is applied (the app follows the system); the language is then left
        // alone.
        Locale currentLocal = LanguageUtils.getAppliedLanguage();
        // Applies the saved language only when a locale is already applied, it differs from the
        // saved one, and the saved value is non-empty; e.g. applied "en", saved "de" switches to
        // German, while a saved "" leaves it unchanged.
        if (currentLocal != null && !currentLocal.getLanguage().equals(settingLanguage)
                && !TextUtils.isEmpty(settingLanguage)) {
            LanguageUtils.applyLanguage(new Locale(settingLanguage), false);
        }
        String adjustToken = "YOUR_ADJUST_APP_TOKEN";
        String adjustEnvironment = "production";
        // The final true lets the SUPRESS log level below take effect; Adjust ignores that level
        // unless the config allows it.
        AdjustConfig config = new AdjustConfig(this, adjustToken, adjustEnvironment, true);
        config.setLogLevel(LogLevel.SUPRESS);
        config.setAppSecret(
                1L,
                0L,
                0L,
                0L,
                0L);
        // Lets the Adjust SDK keep sending tracking data while the app is in the background.
        config.setSendInBackground(true);
        Adjust.onCreate(config);
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
        // With this handler, RxJava errors that cannot be delivered are passed to ErrorHandler,
        // which drops them, instead of going to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new ErrorHandler());
    }


    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
    }

}
