/*
 * Handles a zip code submission. An empty value sets the empty-zip error and clears loading.
 * Otherwise processing is raised and the zip is written to the current user's Firestore document,
 * and the write's completion goes to a TaskCompleteHandler built with 1 and a ZipSubmitCallback.
 */
package app.payment2

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore

class ZipSubmitAction(
    private val zipCode: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val emptyZipError: MutableState<Boolean>,
    private val processing: MutableState<Boolean>,
    private val viewModel: SubscriptionViewModel,
    private val zipState: MutableState<String>,
    private val context: Context,
    private val navigator: NavController
) : Function0<Unit> {

    override fun invoke() {
        // Only an exactly empty string is rejected, so a value such as a single space is written
        // as it is.
        if (zipCode.value.length == 0) {
            loading.value = false
            emptyZipError.value = true
        } else {
            processing.value = true
            // The zip is read once here, so later edits do not change what is written.
            val zip = zipCode.value

            val onZipSuccess = ZipSubmitCallback(
                loadingState = loading,
                viewModel = viewModel,
                zipState = zipState,
                context = context,
                navigator = navigator,
                processing = processing
            )

            FirebaseFirestore
                .getInstance()
                .collection("users")
                .document(
                    viewModel.statusViewModel.userProfile.value?.id
                        ?: ""
                )
                .update("zip", zip)
                .addOnCompleteListener(
                    TaskCompleteHandler(
                        1,
                        onZipSuccess
                    )
                )
        }
    }
}
