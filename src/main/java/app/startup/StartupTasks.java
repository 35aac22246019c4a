/*
 * A lazily created singleton with no state. Because getInstance is synchronized, concurrent first
 * calls still build only one instance.
 */
package app.startup;

/**
 * Process-wide instance that EasyApplication.onCreate creates; nothing else in the app reads it.
 */
public final class StartupTasks {
    private static StartupTasks instance;

    public static synchronized StartupTasks getInstance() {
        if (instance == null) {
            instance = new StartupTasks();
        }
        return instance;
    }
}
