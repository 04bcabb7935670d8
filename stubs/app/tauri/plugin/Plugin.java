// Stand-in for the app framework's plugin base class, under the minified name that TauriActivity calls.
package app.tauri.plugin;

import android.content.Intent;

public abstract class Plugin
{
  /** The new-intent callback; a plugin overrides it. */
  public void b(Intent intent) {
  }
}
