/*
 * Robolectric tests that fake emulator-like device state, launch through MainActivityTest.launch()
 * and check whether the activity is finishing. Together they set the guard's rule: one definite
 * signal (the qemu kernel property or an installed emulator package) closes the app, two weak
 * signals close it, and one weak signal leaves it running.
 */
package com.valneren.customer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class SecurityGuardTest
{
  @Test
  public void aDefiniteSignalClosesTheApp() {
    ShadowSystemProperties.override("ro.kernel.qemu", "1");
    assertTrue(MainActivityTest.launch().get().isFinishing());
  }

  @Test
  public void anInstalledEmulatorPackageClosesTheApp() {
    PackageInfo info = new PackageInfo();
    info.packageName = "com.bluestacks";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    assertTrue(MainActivityTest.launch().get().isFinishing());
  }

  @Test
  public void twoWeakSignalsCloseTheApp() {
    // Only the hardware is set here, yet the test expects two weak signals, so this one value must
    // trip two checks.
    ShadowBuild.setHardware("goldfish");
    assertTrue(MainActivityTest.launch().get().isFinishing());
  }

  @Test
  public void oneWeakSignalLeavesTheAppRunning() {
    ShadowBuild.setModel("generic");
    assertFalse(MainActivityTest.launch().get().isFinishing());
  }
}
