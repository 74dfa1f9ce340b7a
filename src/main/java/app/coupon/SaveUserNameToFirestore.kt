package app.coupon

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.d1_2
import androidx.compose.ui.platform.d2_2
import b1.r0_2
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import sg.b0_2

class SaveUserNameToFirestore(
    private val viewModel: DealsViewModel,
    private val scope: b0_2,
    private val isSaving: MutableState<Boolean>,
    private val context: Context,
    private val sheetState: d2_2
):Function1<r0_2, Unit> {
    override fun invoke(popup: r0_2) {
        // If userState() holds null, the map carries null under "name".
        val userMap = hashMapOf(
            "name" to viewModel.userState().value?.barName
        )

        val db = FirebaseFirestore.getInstance()
        // Merge overwrites only "name" and keeps other fields. The write is asynchronous, so the
        // sheet block below starts before EventLogger runs.
        db.collection("users")
            .document(androidx.activity.n_2.getAuth().uid.toString())
            .set(userMap, SetOptions.merge())
            .continueWith(EventLogger(isSaving, viewModel, context))

        // Launches the follow-up block for the sheet state in the given scope
        d1_2.i0(scope, null, 0, SheetStateBlock(sheetState, null), 3)
    }
}
