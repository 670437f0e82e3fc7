/*
 * Checks and requests Android runtime permissions described by the Permission enum, which pairs
 * each manifest permission string with its own request code. The request methods first check the
 * current grant state and call ActivityCompat only when something is missing. The outcome then
 * arrives in the activity's permission-result callback under the chosen code.
 */
package io.norvaza.core.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionsUtil {
    const val APP_PERMISSIONS_CODE = 110
    private const val WES_CODE = 111
    private const val RES_CODE = 112
    private const val RA_CODE = 113
    private const val PN_CODE = 114
    private const val CAM_CODE = 169

    enum class Permission(val value: String, val requestCode: Int) {
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, RES_CODE),
        WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, WES_CODE),
        RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, RA_CODE),
        POST_NOTIFICATIONS(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.POST_NOTIFICATIONS else "", PN_CODE),
        CAMERA(Manifest.permission.CAMERA, CAM_CODE),
    }

    fun requestPermissions(
        activity: Activity,
        permissions: List<Permission> = Permission.entries,
        requestCode: Int? = null
    ) {
        // The guard checks the default list of every entry, not the passed permissions, so the
        // request is skipped only when all entries are granted.
        if (!hasPermissions(activity)) {
            ActivityCompat.requestPermissions(
                activity,
                permissions
                    .map { permission -> permission.value }
                    .toTypedArray(),
                requestCode ?: APP_PERMISSIONS_CODE
            )
        }
    }

    fun requestPermission(
        activity: Activity,
        permission: Permission,
        requestCode: Int? = null
    ) {
        // Without an explicit code the permission's own code is used, so CAMERA is requested with
        // 169.
        if (!hasPermission(activity, permission)) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(permission.value),
                requestCode ?: permission.requestCode
            )
        }
    }

    /**
     * map checks every permission before reduce combines the results with and, so there is no
     * early exit. reduce throws on an empty list, so at least one permission must be given.
     */
    fun hasPermissions(
        context: Context,
        permissions: List<Permission> = Permission.entries
    ) = permissions
        .map { permission -> hasPermission(context, permission) }
        .reduce { hasAllPermissions, hasPermission -> hasAllPermissions and hasPermission }

    fun hasPermission(context: Context, permission: Permission) =
        ContextCompat.checkSelfPermission(context, permission.value) == PackageManager.PERMISSION_GRANTED

    fun canInstallApk(context: Context) = context.packageManager.canRequestPackageInstalls()
}
