/*
 * Appends the prefix field of each existing document in a Firestore query to the shared promoCodes
 * list, then publishes that list to the view model's promoCodeList.
 */
package app.payment2

import android.util.Log
import com.google.firebase.firestore.QuerySnapshot
import kotlin.jvm.internal.Ref

class PromoCodeLoader(
    private val viewModel: ChoosePlanViewModel,
    private val promoCodes: Ref.ObjectRef<ArrayList<String>>
) : Function1<QuerySnapshot, Unit> {

    override fun invoke(snapshot: QuerySnapshot) {
        for (document in snapshot.documents) {
            if (document.exists()) {
                val data = document.data!!
                // The template turns a missing prefix into the text "null".
                val string = "${data["prefix"]}"
                Log.e("DEV", "string: $string")
                promoCodes.element.add(string)
            }
        }

        Log.e("DEV", "promoCodeList: ${promoCodes.element}")
        viewModel.promoCodeList.value = promoCodes.element
    }
}
