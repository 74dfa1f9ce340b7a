/*
 * Opens the privacy policy through the policy_web_view route, encoding the URL so it stays one
 * segment, and then closes the drawer. Navigation runs at once, while the drawer flag is cleared
 * later in a coroutine on scope, even when the controller is null.
 */
package app.navdrawer

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.beldato.beldato.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PrivacyPolicyClick(private val analytics: NavController?, private val context: Context, private val scope: CoroutineScope, private val drawerOpen: MutableState<Boolean>) : Function0<Unit> {
    
    override fun invoke() {
        analytics?.navigate("policy_web_view/" + Uri.encode(context.getString(R.string.privacy_policy)))
        scope.launch {
            NavDrawerDismissEffect(drawerOpen).run()
        }
    }
}
