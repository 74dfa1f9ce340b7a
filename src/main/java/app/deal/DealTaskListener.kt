/*
 * Handles the completion of several Firebase tasks, where the kind number picks both the owner
 * type to cast to and the work to do. Kind 0 takes the places query result. It stores public bars
 * by id in the DealManager, then flags the deals and the map as ready and refreshes distances.
 * Kind 1 has the search view model reload recent cities. Any other kind either sets a payment
 * error message from the task's failure or marks the coupon valid. The owner must be of the type
 * its kind expects, or the cast throws.
 */
package app.deal

import android.util.Log
import app.model.Bar
import app.payment2.PaymentViewModel
import app.search.BarSearchViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctionsException
import org.koin.core.component.KoinComponent

class DealTaskListener<T>(val owner: KoinComponent, val kind: Int) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when(kind) {
            0 -> {
                val manager = owner as DealManager
                if (task.isSuccessful) {
                    try {
                        val snapshot = task.result as QuerySnapshot
                        snapshot.documents.map { bar ->
                            val deal = Bar.fromSnapshot(bar)
                            if (deal.isPublic == true) {
                                // A public bar with no id is stored under the empty-string key,
                                // and a later bar with the same id replaces the earlier one.
                                manager.deals[deal.id ?: ""] = deal
                            }
                        }

                        val sortedDeals = (manager.deals.values
                                .sortedWith(InitializeDealsJob.DealPriceComparator())).toList()
                        var ready = 0
                        // The counter reaches the map's size only on the last element, so
                        // dealsReady turns true once, and only if at least one bar is stored; with
                        // no bars it stays false.
                        sortedDeals.map { deal ->
                            ready++
                            if(ready == manager.deals.values.size)
                                manager.dealsReady.value = true
                        }
                        manager.viewModel.mapReady.value = true
                        manager.viewModel.refreshDealDistances()
                    } catch (e: Exception) {
                        Log.e(manager.tag, "get bars error = ${e.stackTraceToString()}")
                    }
                } else {
                    Log.e(manager.tag, "init get bars: ${task.exception}")
                }
            }
            1 -> {
                val viewModel = owner as BarSearchViewModel
                viewModel.loadRecentCities()
            }
            else -> {
                val paymentViewModel = owner as PaymentViewModel
                if (!task.isSuccessful) {
                    // Task failed with an exception
                    val e = task.exception
                    if (e is FirebaseFunctionsException) {
                        val ffe = e as FirebaseFunctionsException?
                        val code = ffe!!.code
                        val details = ffe.details
                        Log.e("JMG", "something: ${ffe.localizedMessage}")
                        Log.e("JMG", "error create subscription: code: $code details: $details")
                        paymentViewModel.errorMessage.value = "Error Submitting Payment\rError Message: ${ffe.localizedMessage}"
                    } else {
                        paymentViewModel.errorMessage.value = "Error Submitting Payment\rError Message: ${e?.localizedMessage}"
                        Log.e("JMG", "error create subscription: e: ${e?.localizedMessage}")
                    }
                } else {
                    Log.e("JMG", "create subscription task was successful, we should move on!!!!")
                    paymentViewModel.couponValid.value = true
                }
            }
        }
    }
}
