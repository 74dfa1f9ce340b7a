/*
 * Opens the Twitter URL from string resources through the policy_web_view route. The URL is
 * encoded so its slashes stay in one segment, and a null controller does nothing.
 */
package app.navdrawer

import android.content.Context
import android.net.Uri
import androidx.navigation.NavController
import com.beldato.beldato.R

internal class TwitterPolicyClick(private val analytics: NavController?, private val context: Context) : Function0<Unit> {
    
    override fun invoke() {
        analytics?.navigate("policy_web_view/" + Uri.encode(context.getString(R.string.twitter_url)))
    }
}
