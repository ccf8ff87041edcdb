/*
 * Requests several runtime permissions through the Activity Result API and returns a map from each
 * permission to whether it was granted. Before anything is launched, getSynchronousResult answers
 * at once when the input is empty or every permission is already held, so no request is shown.
 * Otherwise the intent from createIntent is launched, and parseResult pairs the returned
 * permission names with their grant codes.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat

class MultiplePermissionsContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    /**
     * These action and extra keys match the ones used by the AndroidX RequestMultiplePermissions
     * contract, which the activity host handles as a permission request.
     */
    companion object IntentFactory {
        private const val ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        private const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        private const val EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"

        fun buildRequestIntent(input: Array<String>): Intent {
            return Intent(ACTION_REQUEST_PERMISSIONS).apply {
                putExtra(EXTRA_PERMISSIONS, input)
            }
        }
    }

    override fun createIntent(
        context: Context,
        input: Array<String>
    ) = IntentFactory.buildRequestIntent(input)

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        val allGranted = input.all { perm ->
            ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED
        }
        return if (allGranted) {
            SynchronousResult(input.associateWith { true })
        } else {
            null
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK)
            return emptyMap()
        if (intent == null)
            return emptyMap()
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)

        if (grantResults == null || grantResults.isEmpty() || permissions.isNullOrEmpty())
            return emptyMap()

        // Names and results are paired by index, and zip stops at the shorter array. For example,
        // ["a","b"] with [GRANTED] gives {a=true}.
        return permissions.toList().zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
    }
}
