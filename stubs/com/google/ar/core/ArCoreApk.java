// Stand-in for the ARCore library: tells whether this device can run AR and whether the AR services app is installed, from what Android reports.
package com.google.ar.core;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Capability is the system feature {@link #FEATURE_AR} ({@code PackageManager.FEATURE_CAMERA_AR},
 * "android.hardware.camera.ar"); installed means the package {@link #SERVICES_PACKAGE} is known to
 * the package manager. A Robolectric test picks the answer with ShadowPackageManager
 * ({@code setSystemFeature}, {@code installPackage}). On a device, Android 11+ only shows the
 * package to apps that declare it in the manifest's {@code <queries>}.
 */
public class ArCoreApk {

    /** The device feature that marks an AR-capable camera. */
    public static final String FEATURE_AR = "android.hardware.camera.ar";

    /** The AR services app that must be installed for a session. */
    public static final String SERVICES_PACKAGE = "com.google.ar.core";

    private static final ArCoreApk INSTANCE = new ArCoreApk();

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    /** UNKNOWN_ERROR without a context. */
    public Availability checkAvailability(Context context) {
        if (context == null) return Availability.UNKNOWN_ERROR;
        PackageManager pm = context.getPackageManager();
        // The library judges capability from its own list of supported devices, not from a system
        // feature, and may first answer UNKNOWN_CHECKING.
        if (!pm.hasSystemFeature(FEATURE_AR)) return Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
        try {
            pm.getPackageInfo(SERVICES_PACKAGE, 0);
            return Availability.SUPPORTED_INSTALLED;
        } catch (PackageManager.NameNotFoundException e) {
            return Availability.SUPPORTED_NOT_INSTALLED;
        }
    }

    /**
     * SUPPORTED_APK_TOO_OLD is never answered here: the stand-in knows no minimum version of the
     * services app.
     */
    public enum Availability {
        /**
         * The library also has UNKNOWN_CHECKING and UNKNOWN_TIMED_OUT, which this enum lacks.
         */
        UNKNOWN_ERROR,
        UNSUPPORTED_DEVICE_NOT_CAPABLE,
        SUPPORTED_NOT_INSTALLED,
        SUPPORTED_APK_TOO_OLD,
        SUPPORTED_INSTALLED;

        /** True for every SUPPORTED_* value, installed or not. */
        public boolean isSupported() {
            return this == SUPPORTED_NOT_INSTALLED || this == SUPPORTED_APK_TOO_OLD || this == SUPPORTED_INSTALLED;
        }
    }
}
