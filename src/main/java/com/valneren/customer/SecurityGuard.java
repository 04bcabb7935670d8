/*
 * Decides whether the app is running on an emulator and, if it is, closes the app's activity
 * stack. The single entry point `enforce` calls `isEmulator`, which runs the strict checks in
 * `isDefiniteEmulator` first and only falls back to the scored checks in `isProbableEmulator` when
 * none of them hit. The strict checks read hidden system properties through `getSystemProperty`,
 * look for known packages and device files, and test the CPU ABIs and Build fields. The three
 * constant lists are read-only inputs shared by these helpers, and the object keeps no other
 * state.
 */
package com.valneren.customer;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class SecurityGuard {

    /**
     * Single shared instance. With the private constructor, callers reach the checks only through
     * this object.
     */
    public static final SecurityGuard INSTANCE = new SecurityGuard();

    /**
     * Lowercase substrings that `matchesAny` looks for in lowercased Build text. A hit there adds
     * one point in `isProbableEmulator`, not a definite result.
     */
    private static final List<String> emulatorKeywords = CollectionsKt.listOf(new String[]{
            "generic",
            "unknown",
            "emulator",
            "google_sdk",
            "goldfish",
            "ranchu",
            "qemu",
            "vbox",
            "genymotion",
            "sdk_gphone",
            "android sdk built for x86",
            "android_x86",
            "mumu",
            "nemu",
            "netease",
            "microvirt",
            "memu",
            "nox",
            "bluestacks",
            "ldplayer",
            "ttvm",
            "vbox86",
            "andy",
            "droid4x"
    });

    private static final List<String> emulatorPackages = CollectionsKt.listOf(new String[]{
            "com.mumu.store",
            "com.netease.mumu",
            "com.mumu.launcher",
            "com.mumu.player",
            "com.microvirt.tools",
            "com.microvirt.download",
            "com.microvirt.market",
            "com.bluestacks",
            "com.bluestacks.appmart",
            "com.bignox.app",
            "com.vphone.launcher",
            "com.ldplayer.ldstore",
            "com.android.ld.appstore"
    });

    private static final List<String> emulatorFiles = CollectionsKt.listOf(new String[]{
            "/dev/qemu_pipe",
            "/dev/socket/qemud",
            "/dev/socket/baseband_genyd",
            "/system/bin/qemu-props",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/nox-prop",
            "/system/bin/ttVM-prop",
            "/system/bin/microvirt-prop"
    });

    private SecurityGuard() {
    }

    /**
     * Returns false after `finishAffinity()`, which finishes this activity and the ones below it
     * in the same task. The caller should stop its own setup when it gets false, because the
     * activity is already finishing.
     */
    public final boolean enforce(Activity activity) {
        if (isEmulator(activity)) {
            activity.finishAffinity();
            return false;
        }
        return true;
    }

    private final boolean isEmulator(Activity activity) {
        if (isDefiniteEmulator(activity)) {
            return true;
        }
        return isProbableEmulator(activity);
    }

    /**
     * Returns true at the first signal found, trying the cheap property reads before package, file
     * and ABI lookups. An unreadable property comes back as "", so it matches nothing and never
     * triggers a result by itself.
     */
    private final boolean isDefiniteEmulator(Activity activity) {
        if (Intrinsics.areEqual(getSystemProperty("ro.kernel.qemu"), "1")) {
            return true;
        }
        if (Intrinsics.areEqual(getSystemProperty("ro.boot.qemu"), "1")) {
            return true;
        }
        String hardwareProperty = getSystemProperty("ro.hardware");
        Locale locale = Locale.US;
        String hardware = hardwareProperty.toLowerCase(locale);
        String deviceProperty = getSystemProperty("ro.product.device");
        String device = deviceProperty.toLowerCase(locale);
        // The `false` argument means case-sensitive matching. That works because both strings were
        // lowercased with Locale.US above, so the results do not depend on the device language.
        if (StringsKt.contains(hardware, "goldfish", false) || StringsKt.contains(hardware, "ranchu", false) || StringsKt.contains(hardware, "vbox", false) || StringsKt.contains(hardware, "nox", false) || StringsKt.contains(hardware, "mumu", false) || StringsKt.contains(hardware, "nemu", false) || StringsKt.contains(hardware, "android_x86", false) || StringsKt.contains(device, "mumu", false) || StringsKt.contains(device, "vbox", false)) {
            return true;
        }
        // Any one installed package from `emulatorPackages` counts as definite.
        if (hasInstalledEmulatorPackage(activity)) {
            return true;
        }
        List<String> list = emulatorFiles;
        if (!list.isEmpty()) {
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                if (new File(it.next()).exists()) {
                    return true;
                }
            }
        }
        // Any supported ABI containing "x86", ignoring case (for example "x86_64"), returns true
        // at once.
        for (String abi : Build.SUPPORTED_ABIS) {
            if (StringsKt.contains(abi, "x86", true)) {
                return true;
            }
        }
        // Joins the Build fields with spaces so that one substring search covers all of them.
        StringBuilder sb = new StringBuilder();
        sb.append(Build.FINGERPRINT).append(' ');
        sb.append(Build.HARDWARE).append(' ');
        sb.append(Build.PRODUCT).append(' ');
        sb.append(Build.MODEL).append(' ');
        sb.append(Build.MANUFACTURER).append(' ');
        sb.append(Build.BRAND).append(' ');
        sb.append(Build.DEVICE).append(' ');
        sb.append(Build.BOARD).append(' ');
        sb.append(Build.HOST).append(' ');
        String buildInfo = sb.toString();
        Locale locale2 = Locale.US;
        String buildInfoLower = buildInfo.toLowerCase(locale2);
        if (StringsKt.contains(buildInfoLower, "mumu", false) || StringsKt.contains(buildInfoLower, "nemu", false) || StringsKt.contains(buildInfoLower, "netease", false) || StringsKt.contains(buildInfoLower, "microvirt", false) || StringsKt.contains(buildInfoLower, "android_x86", false) || StringsKt.contains(buildInfoLower, "mumu-build", false)) {
            return true;
        }
        return false;
    }

    // Weak signals are scored; two or more count as an emulator.
    private final boolean isProbableEmulator(Activity activity) {
        String operatorName;
        String fingerprint = Build.FINGERPRINT;
        Locale locale = Locale.US;
        String fingerprintLower = fingerprint.toLowerCase(locale);
        String hardware = Build.HARDWARE;
        String hardwareLower = hardware.toLowerCase(locale);
        String product = Build.PRODUCT;
        String productLower = product.toLowerCase(locale);
        String model = Build.MODEL;
        String modelLower = model.toLowerCase(locale);
        String manufacturer = Build.MANUFACTURER;
        String manufacturerLower = manufacturer.toLowerCase(locale);
        String brand = Build.BRAND;
        String brandLower = brand.toLowerCase(locale);
        String device = Build.DEVICE;
        String deviceLower = device.toLowerCase(locale);
        int keywordScore = 0;
        // Example: MODEL "Android SDK built for x86" contains a keyword, which scores 1. The model
        // test below then adds 1, giving 2, so the device is flagged with no other signal.
        if (matchesAny(fingerprintLower + " " + hardwareLower + " " + productLower + " " + modelLower + " " + manufacturerLower + " " + brandLower + " " + deviceLower)) {
            keywordScore = 1;
        }
        // Each check below carries the previous total forward and adds at most one point. The
        // total therefore ranges from 0 to 5.
        int modelScore = keywordScore;
        if (StringsKt.contains(modelLower, "emulator", false) || StringsKt.contains(modelLower, "android sdk built for x86", false)) {
            modelScore = keywordScore + 1;
        }
        int manufacturerScore = modelScore;
        if (StringsKt.contains(manufacturerLower, "genymotion", false)) {
            manufacturerScore = modelScore + 1;
        }
        int hardwareScore = manufacturerScore;
        // HARDWARE "ranchu" also matches the keyword list, so it scores 2 and is flagged by
        // itself.
        if (StringsKt.contains(hardwareLower, "goldfish", false) || StringsKt.contains(hardwareLower, "ranchu", false) || StringsKt.contains(hardwareLower, "qemu", false)) {
            hardwareScore = manufacturerScore + 1;
        }
        // The lookup is wrapped in try because a missing service, a null operator name or any
        // exception all reduce to "", which never scores.
        try {
            TelephonyManager systemService = activity.getSystemService(TelephonyManager.class);
            if (systemService == null || (operatorName = systemService.getNetworkOperatorName()) == null) {
                operatorName = "";
            }
            operatorName = operatorName.toLowerCase(locale);
        } catch (Exception e) {
            operatorName = "";
        }
        int totalScore = hardwareScore;
        if (operatorName.equals("android")) {
            totalScore = hardwareScore + 1;
        }
        // The threshold of 2 means one weak signal alone, for example an operator name of
        // "android", is not enough.
        if (totalScore >= 2) {
            return true;
        }
        return false;
    }

    // Reads a hidden system property via reflection; empty when unavailable.
    private final String getSystemProperty(String name) {
        String result = "";
        try {
            // `SystemProperties` is not public API, so it is reached by reflection. Any failure,
            // or a result that is not a String, leaves the value at "".
            Method method = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = method.invoke(null, name);
            if (value instanceof String) {
                result = (String) value;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns true on the first keyword found as a case-sensitive substring. The callers pass
     * lowercased text, and every keyword is lowercase.
     */
    private final boolean matchesAny(String str) {
        List<String> list = emulatorKeywords;
        if (list.isEmpty()) {
            return false;
        }
        for (String keyword : list) {
            if (StringsKt.contains(str, keyword, false)) {
                return true;
            }
        }
        return false;
    }

    private final boolean hasInstalledEmulatorPackage(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        List<String> list = emulatorPackages;
        if (list.isEmpty()) {
            return false;
        }
        for (String packageName : list) {
            try {
                // `getPackageInfo` throws NameNotFoundException when the package is absent. Only a
                // successful call, meaning the package was found, returns true, and the loop stops
                // at the first package found.
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        return false;
    }
}
