/*
 * Process-wide singleton holding a concurrent map from string keys to WindowLayoutHolder
 * instances.
 */
package app.window;

import java.util.concurrent.ConcurrentHashMap;

/*
窗口注册表
 */
public final class WindowRegistry {
  public static final WindowRegistry INSTANCE = new WindowRegistry();
  public static final ConcurrentHashMap<String, WindowLayoutHolder> windows = new ConcurrentHashMap();
}
