/*
 * Handles a failed Play Services task for one of two view models, chosen by kind. When kind is 0,
 * a MapViewModel confirmation failed, so it shows a toast and logs the error. Any other kind means
 * a PaymentViewModel payment failed, and its errorMessage gets readable text.
 */
package com.beldato.beldato.ui.map

import android.util.Log
import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.functions.FirebaseFunctionsException
import app.payment2.PaymentViewModel

class MapFailureListener(val owner: androidx.lifecycle.AndroidViewModel, val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if owner is not the type that kind implies.
                val self = owner as MapViewModel
                Toast.makeText(self.appContext, "Confirmation Failed", Toast.LENGTH_SHORT).show()
                Log.e("MapVM", e.localizedMessage ?: e.toString())
            }
            else -> {
                val self = owner as PaymentViewModel
                // Cloud Functions errors carry a code, so the message shows that code instead of
                // the description.
                if (e is FirebaseFunctionsException) {
                    val code = e.code
                    val details = e.details
                    Log.e("JMG", "error getCustomerID: code: $code details: $details")
                    self.errorMessage.value = "Error Submitting Payment\rError Code: $code"
                } else {
                    self.errorMessage.value = "Error Submitting Payment\rDescription: ${e.localizedMessage}"
                    Log.e("JMG", "error getCustomId: e: ${e.localizedMessage}")
                }
            }
        }
    }
}
