/*
 * Robolectric tests that start MainActivity from the package's launcher intent and check two
 * things: it stays open, and intents delivered after launch reach the plugins in the activity's
 * current PluginManager. launch() is shared with SecurityGuardTest, so every start there also goes
 * through the manifest lookup and the full setup lifecycle, with the guard call in onCreate.
 * Plugins are registered by putting handles straight into the manager's plugins map after launch.
 */
package com.valneren.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.tauri.plugin.Plugin;
import app.tauri.plugin.PluginHandle;
import app.tauri.plugin.PluginManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
  /**
   * Keeps every intent passed to onNewIntent in arrival order, so tests can check both how many
   * arrived and which objects they were.
   */
  private static class RecordingPlugin extends Plugin
  {
    final List<Intent> received = new ArrayList<>();

    @Override
    public void onNewIntent(Intent intent) {
      received.add(intent);
    }
  }

  /** Launches the activity that the manifest names for the app's launcher intent. */
  static ActivityController<MainActivity> launch() {
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("com.valneren.customer");
    // Fails early if the manifest's launcher entry names another activity; a package with no
    // launcher entry gives a null intent, which would fail here with a NullPointerException.
    assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    // setup() drives create, start, resume and making the activity visible, so the guard in
    // onCreate has already run when this returns.
    return Robolectric.buildActivity(MainActivity.class, intent).setup();
  }

  @Test
  public void appStartsFromItsLauncherIntent() {
    assertFalse(launch().get().isFinishing());
  }

  @Test
  public void newIntentsReachThePlugins() {
    ActivityController<MainActivity> controller = launch();
    RecordingPlugin plugin = new RecordingPlugin();
    controller.get().getPluginManager().plugins.put("recorder", new PluginHandle(plugin));

    Intent first = new Intent("first");
    Intent second = new Intent("second");
    // Both intents go through the same controller; assertSame below requires the very same
    // objects, first then second.
    controller.newIntent(first).newIntent(second);

    assertEquals(2, plugin.received.size());
    assertSame(first, plugin.received.get(0));
    assertSame(second, plugin.received.get(1));
  }

  @Test
  public void onlyTheReplacementManagersPluginsGetLaterIntents() {
    ActivityController<MainActivity> controller = launch();
    MainActivity activity = controller.get();
    RecordingPlugin old = new RecordingPlugin();
    activity.getPluginManager().plugins.put("old", new PluginHandle(old));
    PluginManager other = new PluginManager(activity);
    RecordingPlugin replacement = new RecordingPlugin();
    other.plugins.put("new", new PluginHandle(replacement));

    // The test expects delivery to use whichever manager is set when each intent arrives, not the
    // one present at launch.
    activity.setPluginManager(other);
    controller.newIntent(new Intent("later"));

    assertSame(other, activity.getPluginManager());
    // The old manager's plugin must get nothing after the swap, and the new one exactly the single
    // later intent.
    assertTrue(old.received.isEmpty());
    assertEquals(1, replacement.received.size());
  }
}
