// Stand-in for the app framework's plugin base class.
package app.tauri.plugin;

import android.content.Intent;

public abstract class Plugin
{
  /** The new-intent callback; a plugin overrides it. */
  public void onNewIntent(Intent intent) {
  }
}
