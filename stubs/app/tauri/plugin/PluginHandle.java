// Stand-in for the app framework's handle of one loaded plugin, under the minified names that
// TauriActivity calls.
package app.tauri.plugin;

public class PluginHandle
{
  /** The plugin that this handle holds. */
  public final Plugin b;

  public PluginHandle(Plugin plugin) {
    this.b = plugin;
  }
}
