/*
 * Writes the current user's barName as the name field of their document in the users collection,
 * merging so the document's other fields stay. The result goes to ProfileNameUpdater along with
 * isSaving, viewModel and context. The write runs asynchronously, so the sheet coroutine launched
 * after it starts without waiting for the save to finish.
 */
package app.coupon

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController as d2_2
import androidx.compose.foundation.text.KeyboardActionScope as r0_2
import app.coupon.ProfileNameUpdater as EventLogger
import com.google.android.gms.tasks.Continuation
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.CoroutineScope as b0_2

class SaveUserNameToFirestore(
    private val viewModel: DealsViewModel,
    private val scope: b0_2,
    private val isSaving: MutableState<Boolean>,
    private val context: Context,
    private val sheetState: d2_2
):Function1<r0_2, Unit> {
    override fun invoke(popup: r0_2) {
        // When userState holds null, the map still has a name key, and its value is null.
        val userMap = hashMapOf(
            "name" to viewModel.userState().value?.barName
        )

        val db = FirebaseFirestore.getInstance()
        db.collection("users")
            .document(FirebaseAuth.getInstance().uid.toString())
            .set(userMap, SetOptions.merge())
            .continueWith(EventLogger(isSaving, viewModel, context) as Continuation<Void, Any?>)

        // Launches the follow-up block for the sheet state in the given scope
        scope.launch { ProfileHideEffect(sheetState)() }
    }
}
