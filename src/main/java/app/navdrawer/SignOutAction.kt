/*
 * Signs the current user out of Firebase Authentication when invoked.
 */
package app.navdrawer

import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

internal object SignOutAction : Function0<Unit> {
    override fun invoke(): Unit {
        Firebase.auth.signOut()
    }
}
