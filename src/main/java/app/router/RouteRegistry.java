/*
 * Builds the class names of ARouter's generated tables from its constants and keeps only those
 * that load on the class path. It stores that set in ARouter's preferences with the installed
 * version name and code. apply updates the in-memory preferences at once, so an ARouter.init right
 * after already sees the values.
 */
package app.router;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.utils.Consts;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells ARouter where its generated route tables are. On a phone ARouter finds them by scanning the
 * dex files and keeps their names in its cache; on the JVM there is no dex to scan, so the names are
 * written here into that cache, under ARouter's own keys and for the running version. ARouter.init
 * then loads the tables from the cache, as it does on every start after the first.
 */
public final class RouteRegistry {

    /**
     * arouterapi is the library's own module (the interceptor and autowired services); app is this
     * module, as arouter-compiler is told with AROUTER_MODULE_NAME.
     */
    private static final String[] MODULES = {"arouterapi", "app"};

    /**
     * The root table is listed in place of separate group tables, because group classes are
     * reached through the root.
     */
    private static final String[] TABLES = {Consts.SUFFIX_ROOT, Consts.SUFFIX_PROVIDERS, Consts.SUFFIX_INTERCEPTORS};

    /**
     * Must run before ARouter.init.
     */
    public static void init(Context context) {
        Set<String> names = new HashSet<>();
        for (String module : MODULES) {
            for (String table : TABLES) {
                // The name follows ARouter's pattern: route package, SDK name, then table suffix
                // and module, joined by its separator.
                String name = Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR
                        + table + Consts.SEPARATOR + module;
                try {
                    // Passing false for initialize only checks that the class exists, without
                    // running its static code.
                    Class.forName(name, false, RouteRegistry.class.getClassLoader());
                    names.add(name);
                } catch (ClassNotFoundException e) {
                    // A module with no interceptors (or no providers) has no such table.
                }
            }
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info no version pair can be written, so nothing is cached at all.
            return;
        }
        // The version keys make ARouter take the cached names instead of rescanning.
        context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, names)
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .apply();
    }
}
