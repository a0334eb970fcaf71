/*
 * Carries a permission request through a result contract: createIntent packs the names into a
 * request intent, getSynchronousResult answers without asking when it can, and parseResult turns
 * the returned grant codes into a name-to-granted map.
 */
package com.calvotro.ihour

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

class RequestPermissionsContract : ResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(
        context: Context,
        input: Array<String>
    ): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): ResultContract.SynchronousResult<Map<String, Boolean>>? {
        // An empty request yields an empty map immediately.
        if (input.isEmpty()) return ResultContract.SynchronousResult<Map<String, Boolean>>(emptyMap())

        // The request is skipped only when every
        // permission is already granted.
        val all = input.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        // Null means some permission is still missing, so no immediate result exists.
        if (!all) return null

        return ResultContract.SynchronousResult<Map<String, Boolean>>(input.associateWith { true })
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // A non-OK result, a missing intent or a missing array gives an empty map, not denials.
        if (resultCode != Activity.RESULT_OK) return emptyMap()

        if (intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()

        val granted = grantResults.map { result -> result == 0 }

        // zip stops at the shorter array, and a repeated name keeps its last value.
        return permissions.asIterable().zip(granted).toMap()
    }
}
