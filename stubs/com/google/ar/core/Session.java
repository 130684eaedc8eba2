// Stand-in for the ARCore library: an AR session, which only a capable device with the AR services app installed can open.
package com.google.ar.core;

import android.content.Context;

/**
 * Depth support is the system feature {@link #FEATURE_DEPTH}, a name this stand-in chose (Android
 * has no standard feature for it); a Robolectric test sets it with
 * {@code ShadowPackageManager.setSystemFeature}.
 */
public class Session {

    /** The device feature this stand-in reads as "the camera gives depth". */
    public static final String FEATURE_DEPTH = "android.hardware.camera.ar.depth";

    private final Context context;

    /**
     * @throws IllegalStateException unless {@link ArCoreApk#checkAvailability} answers
     *     SUPPORTED_INSTALLED for this context
     */
    public Session(Context context) {
        ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(context);
        if (availability != ArCoreApk.Availability.SUPPORTED_INSTALLED) {
            // The library throws checked exceptions here, such as
            // UnavailableArcoreNotInstalledException, not IllegalStateException.
            throw new IllegalStateException("AR session unavailable: " + availability);
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Ends the session; this stand-in holds no camera, so there is nothing more to release. */
    public void close() {
    }

    /** DISABLED is always supported; the depth modes need {@link #FEATURE_DEPTH}. */
    public boolean isDepthModeSupported(Config.DepthMode mode) {
        if (mode == Config.DepthMode.DISABLED) return true;
        return context.getPackageManager().hasSystemFeature(FEATURE_DEPTH);
    }
}
