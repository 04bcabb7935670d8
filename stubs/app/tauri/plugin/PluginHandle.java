// Stand-in for the app framework's handle of one loaded plugin.
package app.tauri.plugin;

public class PluginHandle
{
  /** The plugin that this handle holds. */
  public final Plugin instance;

  public PluginHandle(Plugin plugin) {
    this.instance = plugin;
  }
}
