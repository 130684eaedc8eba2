/*
 * Checks, requests and recovery for the camera permission. A screen asks hasPermissions with
 * requiredPermissions and calls requestPermissions when the answer is false. After a permanent
 * denial it can send the user to openAppSettings, because the system then stops showing its own
 * dialog. Only the camera is listed, so adding a permission to requiredPermissions changes what
 * every caller checks and requests.
 */
package utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks for the AR camera.
 */
object PermissionHelper {

    /** True when every permission in the array is granted. */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** The permissions the AR screens need: the camera. */
    fun requiredPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)

    /** The answer arrives in the activity's onRequestPermissionsResult with [requestCode]. */
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /** Opens this app's page in the system settings, where a denied permission can be allowed. */
    fun openAppSettings(activity: Activity) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        // The settings page opens on top of the activity, so the grant has to be checked again
        // when the user returns, for example in onResume.
        activity.startActivity(intent)
    }
}
