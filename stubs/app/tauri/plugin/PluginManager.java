// Stand-in for the app framework's plugin manager. Loading plugins is the runtime's part: a caller
// puts handles into plugins.
package app.tauri.plugin;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PluginManager
{
  /** The loaded plugins by name. */
  public final Map<String, PluginHandle> plugins = new HashMap<>();

  /**
   * Ignores the activity in this stub, unlike Tauri's manager, which uses it.
   */
  public PluginManager(Activity activity) {
  }
}
