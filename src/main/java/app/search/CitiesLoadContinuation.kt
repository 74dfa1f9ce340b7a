package app.search

import app.model.Bar
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot

/**
 * Keeps every "cities" document as a Bar in the view model's city cache, keyed by its id. A failed
 * read leaves the cache as it is.
 */
class CitiesLoadContinuation(private val viewModel: BarSearchViewModel) : Continuation<QuerySnapshot, Unit> {
    override fun then(task: Task<QuerySnapshot>) {
        if (task.isSuccessful) {
            for (doc in task.result) {
                val city = doc.toObject(Bar::class.java)
                city.id = doc.id
                viewModel.cityCache[doc.id] = city
            }
        }
    }
}
