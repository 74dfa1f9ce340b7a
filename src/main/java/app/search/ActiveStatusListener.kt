/*
 * Scans a query snapshot and sets the view model's hasActiveStatus flag to true when any
 * document's status field equals "active"; it never sets the flag back to false.
 */
package app.search

import com.google.firebase.firestore.QuerySnapshot

class ActiveStatusListener(private val viewModel: BarSearchViewModel) :
    Function1<QuerySnapshot, Unit> {
    override fun invoke(snapshot: QuerySnapshot) {
        for (doc in snapshot.documents) {
            val data = doc.getData()
            val status = data?.get("status").toString()
            if (status == "active") {
                viewModel.hasActiveStatus.value = true
            }
        }
    }
}
