package app.payment2

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import g5.k_2
import h1.i1_2

class ZipSubmitAction(
    private val zipCode: i1_2<String>,
    private val loading: i1_2<Boolean>,
    private val emptyZipError: i1_2<Boolean>,
    private val processing: i1_2<Boolean>,
    private val viewModel: SubscriptionViewModel,
    private val zipState: i1_2<String>,
    private val context: Context,
    private val navigator: k_2
) : Function0<Unit> {

    override fun invoke() {
        // Only a zero-length zip counts as empty. A zip of whitespace is still written.
        if (zipCode.value.length == 0) {
            loading.value = false
            emptyZipError.value = true
        } else {
            // Set before the write starts. It is cleared by FreeYearActivationListener2 when the
            // coupon call completes.
            processing.value = true
            val zip = zipCode.value

            val onZipSuccess = ZipSubmitCallback(
                loadingState = loading,
                viewModel = viewModel,
                zipState = zipState,
                context = context,
                navigator = navigator,
                processing = processing
            )

            // Changes only the zip field of the user's document. A Firestore update fails if that
            // document does not exist.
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
