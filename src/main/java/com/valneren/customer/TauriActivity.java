/*
 * Base activity that owns a `PluginManager` built around itself and relays lifecycle events to the
 * registered plugins. `onNewIntent` passes each new intent to every plugin instance. `onPause` and
 * `onResume` only require each instance to be non-null, and throw NullPointerException otherwise.
 * Replacing the manager through the setter changes which plugins the later callbacks reach.
 */
package com.valneren.customer;

import android.content.Intent;

import app.tauri.plugin.PluginHandle;
import app.tauri.plugin.PluginManager;

import java.util.Collection;
import java.util.Objects;

@SuppressWarnings("unused")
public abstract class TauriActivity extends WryActivity
{
  private PluginManager pluginManager = new PluginManager(this);

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // The plugin set is read fresh on each call, so plugins registered after startup still receive
    // intents.
    Collection<PluginHandle> plugins = pluginManager.plugins.values();

    for (PluginHandle plugin : plugins) {
      plugin.instance.onNewIntent(intent);
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    Collection<PluginHandle> plugins = pluginManager.plugins.values();

    for (PluginHandle plugin : plugins) {
      Objects.requireNonNull(plugin.instance);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    Collection<PluginHandle> plugins = pluginManager.plugins.values();

    for (PluginHandle plugin : plugins) {
      Objects.requireNonNull(plugin.instance);
    }
  }

  public final PluginManager getPluginManager() {
    return pluginManager;
  }

  public final void setPluginManager(PluginManager pluginManager) {
    this.pluginManager = pluginManager;
  }
}
