/*
 * Loads the signed-in user's redemptions for the bar held by the injected deal and exposes them,
 * newest first, as Compose state. The constructor copies that bar and its id into state, then
 * queries users/{uid}/redeemed filtered by barId. history starts empty and is replaced once the
 * query succeeds; failures are only logged.
 */
package photo

import android.app.Application
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import app.model.Bar
import app.model.Redeemed as Redemption
import app.deal.DealManager as SharedViewModel
import com.google.firebase.firestore.FirebaseFirestore
import com.beldato.beldato.auth
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HistoryViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    private val TAG = "HistoryVM"
    val history = mutableStateOf(arrayListOf<Redemption>())
    val selectedBar = mutableStateOf<Bar?>(null)
    val barsRef = FirebaseFirestore.getInstance().collection("bars")
    val barId = mutableStateOf<String?>(null)

    init{
        val deal: SharedViewModel by inject()
        application.applicationContext
        val userDb = FirebaseFirestore.getInstance().collection("users")
            .document(auth.uid.toString())

        mutableStateOf(Bar("false"))
        // takes the id of the bar held in the shared state
        barId.value = deal.locationState.value!!.id
        selectedBar.value = deal.locationState.value

        var tempHistoryList = ArrayList<Redemption>()

        val task = userDb.collection("redeemed")
            .whereEqualTo("barId", barId.value).get()
        // Runs when the query completes; the list is built first and then sorted and copied into
        // history in one assignment, so observers never see a partly filled list.
        task.addOnSuccessListener {
               //  fetches the data from the snapshot
               for(documents in it.documents) {
                    // Missing fields fall back to 0 or empty strings; a field stored with a
                    // different type makes its cast throw inside this listener.
                    tempHistoryList.add(Redemption(
                         (documents.get("timestamp") ?: 0L) as Long,
                         (documents.get("barImgUrl") ?: "") as String,
                         (documents.get("barName") ?: "") as String,
                         (documents.get("deal") ?: "") as String,
                         (documents.get("userImgUrl") ?: "") as String,
                        (documents.get("barId") ?: "") as String,
                    ))
               }

                Log.e(TAG, tempHistoryList.toString() + ": ")

                // updates the history state
                history.value = ArrayList(tempHistoryList.sortedWith(BarComparator()))

        }
        task.addOnFailureListener {
            Log.e("Failure", it.toString())
        }
    }
}
