/*
 * Callable that hides a tri-state visibility flag, then opens the system application settings
 * screen through the given context.
 */
package photo

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.MutableState

class OpenSettingsAction(
    val visible: MutableState<Boolean?>,
    val context: Context
) : Function0<Unit> {
    override fun invoke() {
        visible.value = null
        val intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
        context.startActivity(intent)
    }
}
