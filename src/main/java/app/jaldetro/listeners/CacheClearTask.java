/*
 * Calls DocumentManager.createDir for "editpdf", the same name the save tasks pass to newTempFile,
 * through INSTANCE.
 */
package app.jaldetro.listeners;

import app.docs.DocumentManager;

public final class CacheClearTask implements Runnable {
    public static final CacheClearTask INSTANCE = new CacheClearTask();

    @Override
    public void run() {
        DocumentManager.getInstance().createDir("editpdf");
    }
}
