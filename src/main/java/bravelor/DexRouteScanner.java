/*
 * Scans the class entries of a single dex file or zipped dex and adds each name under a fixed
 * routes package prefix to a caller-supplied set. It then counts down a caller-supplied latch.
 * Several scanners can share one set and one latch across threads, so the set must accept
 * concurrent adds.
 */
package bravelor;

import dalvik.system.DexFile;

import java.util.Enumeration;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

// Collects the names of the route classes in one dex file and counts the latch down when done.
public final class DexRouteScanner implements Runnable {

    public final String path;

    public final Set classNames;

    public final CountDownLatch latch;

    public final String packagePrefix = "com.alibaba.android.arouter.routes";


    public DexRouteScanner(String path, Set classNames, CountDownLatch latch) {
        this.path = path;
        this.classNames = classNames;
        this.latch = latch;
    }

    @Override
    public void run() {
        DexFile dexFile = null;
        try {
            // Zip archives are opened through loadDex, which writes an optimized copy at the path
            // plus ".tmp". Other paths are opened directly.
            if (path.endsWith(".zip")) {
                dexFile = DexFile.loadDex(path, path + ".tmp", 0);
            } else {
                dexFile = new DexFile(path);
            }

            Enumeration<String> dexEntries = dexFile.entries();
            while (dexEntries.hasMoreElements()) {
                String className = dexEntries.nextElement();
                if (className.startsWith(packagePrefix)) {
                    classNames.add(className);
                }
            }
        } catch (Throwable ignore) {
        } finally {
            if (null != dexFile) {
                try {
                    dexFile.close();
                } catch (Throwable ignore) {
                }
            }
            // Counting down in finally releases the latch even when loading or scanning throws, so
            // a thread waiting on it is not left blocked. A failed file simply adds no names.
            latch.countDown();
        }
    }
}
