/*
 * Builds, once per process, a list of concrete GPUImageFilter subclasses. Candidate class names
 * come from scanning the app's dex file for the gpuimage filter package. If none are found, they
 * come from the filter classes in FilterCatalog's groups. Each name is loaded by reflection,
 * checked, and wrapped in a FilterInfo added to the static cache. Later calls return that same
 * list.
 */
package com.nornezo.lanbemex.activity.image.filter;

import android.content.Context;
import android.util.Pair;

import dalvik.system.DexFile;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import filterdata.FilterCatalog;

public final class GpuFilterLoader {
    /**
     * Raw, shared list: callers get this instance itself, and being non-empty marks it as built.
     */
    public static ArrayList cache = new ArrayList();

    public static List<FilterInfo> loadFilters(Context context) {
        // If every candidate failed, the cache stays empty and the next call scans again.
        if (cache.size() != 0) {
            return cache;
        }

        ArrayList<String> arrayList = new ArrayList<>();
        // If the dex file cannot be opened, the error is only logged and the classes of the
        // filter catalogue are listed instead.
        try {
            String apkPath = context.getPackageCodePath();
            DexFile dexFile = new DexFile(apkPath);
            Enumeration e = dexFile.entries();
            while (e.hasMoreElements()) {
                String entry = (String) e.nextElement();
                // Because \w+ excludes '$', nested classes are left out; only top-level classes
                // directly in that package match.
                if (entry.matches("^jp.co.cyberagent.android.gpuimage.filter.\\w+$")) {
                    arrayList.add(entry);
                }
            }
        } catch (Throwable e) {
            // Where no dex can be read (a JVM host), the native open fails with an Error.
            e.printStackTrace();
        }
        if (arrayList.isEmpty()) {
            FilterCatalog.load(context);
            // Used only when the dex scan gave no names.
            for (Pair<String, List<GPUImageFilter>> group : FilterCatalog.groups) {
                for (GPUImageFilter filter : group.second) {
                    // The contains check keeps one entry per class even if it appears in several
                    // groups.
                    if (!arrayList.contains(filter.getClass().getName())) {
                        arrayList.add(filter.getClass().getName());
                    }
                }
            }
        }

        for (String clsName : arrayList) {
            try {
                Class cls = Class.forName(clsName);
                // The two base types themselves, and any class that is not a GPUImageFilter, are
                // skipped.
                if (cls.equals(GPUImageFilter.class) || cls.equals(GPUImageFilterGroup.class) || !GPUImageFilter.class.isAssignableFrom(cls)) {
                    continue;
                }

                // Only public constructors are considered. A class with none leaves
                // targetConstructor null; the resulting exception is caught below and that class
                // is skipped.
                Constructor[] constructors = cls.getConstructors();
                Constructor<?> targetConstructor = null;

                // Pick the public constructor with the most parameters
                for (Constructor<?> constructor : constructors) {
                    Class<?>[] parameterTypes = constructor.getParameterTypes();

                    // The strict > keeps the first-seen constructor when several share the highest
                    // parameter count.
                    if (targetConstructor == null || parameterTypes.length > targetConstructor.getParameterTypes().length) {
                        targetConstructor = constructor;
                    }
                }

                FilterInfo filterInfo = new FilterInfo();
                filterInfo.filterClass = cls;
                java.lang.reflect.Parameter[] params = targetConstructor.getParameters();
                String[] paramNames = new String[params.length];
                cache.add(filterInfo);
            } catch (Throwable e) {
                // A failure skips only this class; the loop continues with the rest.
                e.printStackTrace();
            }
        }

        return cache;
    }

    /**
     * Holds only the filter's class.
     */
    public static final class FilterInfo {
        public Class filterClass;
    }

}
