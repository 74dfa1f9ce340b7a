/*
 * One Firestore listener class serves three sources, chosen by the integer passed at construction.
 * Kind 0 is a query over subscription documents, kind 1 is the signed-in user's profile document,
 * and any other value is a query over journey documents. The untyped snapshot and the
 * KoinComponent are cast to the types the kind expects, SubscriptionManager for 0 and 1 and
 * JourneyStore otherwise. Subscription snapshots set the deal count, enablement, nickname and
 * coupon state, profile snapshots fill the profile, hidden journeys and filter, and journey
 * snapshots rebuild barList.
 */
package app.deal

import android.util.Log
import app.model.Journey
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.auth.FirebaseAuth
import org.koin.core.component.KoinComponent

/**
 * Firestore snapshot listener shared by the session and journey stores; [kind] selects the handler.
 */
internal class SubscriptionListener(
  private val modelRef: KoinComponent,
  private val kind: Int) : EventListener<Any?> {

  override fun onEvent(value: Any?, error: FirebaseFirestoreException?) {
    when (kind) {

      // subscription documents
      0 -> {
        val model = modelRef as SubscriptionManager
        val value = value as QuerySnapshot?
        val refreshing = model.refreshing
        val dealsEnabled = model.dealsEnabled
        val TAG = model.TAG

        // A null or empty snapshot disables deals and sets refreshing to true.
        if (value != null && !value.documents.isEmpty()) {
          val subscriptions = value.documents
          // With several documents, each one overwrites dealCount, searchQuery and locality, so
          // the last one wins, while dealsEnabled stays true once any document enables it.
          for (subscription in subscriptions) {
            val snapshot = subscription.data
            // The field is read through toString().toInt(), so a missing or non-integer value
            // throws here; it is compared below as a count of seconds.
            val dealValue = snapshot?.get("current_period_end").toString().toInt()
            model.dealCount.value = dealValue
            val planData = snapshot?.get("plan") as HashMap<String, Any?>
            val dealActive = planData.get("active") as Boolean
            Log.e(TAG, "active = " + dealActive + ", planData = " + planData)
            // Only an active plan clears refreshing; an unexpired but inactive plan leaves it as
            // it was.
            if (dealActive == true) {
              dealsEnabled.value = true
              refreshing.value = false
            }
            Log.e(TAG, model.dealCount.value!!.toInt().toString())
            Log.e(TAG, System.currentTimeMillis().toString())
            Log.e(TAG, "system = " + System.currentTimeMillis() / 1000)
            Log.e(TAG, "subscr = " + model.dealCount.value!!.toInt())
            // Either condition enables deals, for example a period end of 5000 against a current
            // 4000 seconds, or an active plan whose period has already ended.
            if (model.dealCount.value!!.toInt() > System.currentTimeMillis() / 1000 || dealActive == true) {
              model.dealsEnabled.value = true
              val userProfile = model.userProfile
              var subscriptionEnd: Long = 0
              if (userProfile.value != null) {
                subscriptionEnd = userProfile.value?.subscriptionEnd ?: 0L
              }
              // store the end date unless the profile already has a later one
              if (userProfile.value == null || subscriptionEnd < model.dealCount.value!!.toInt()) {
                val dealCount = model.dealCount.value
                val updateData = hashMapOf(Pair("subscription_end_date", dealCount))
                FirebaseFirestore.getInstance().collection("users")
                  .document(FirebaseAuth.getInstance().uid.toString())
                  .set(updateData, SetOptions.merge())
              }
            }
            val nickname = planData.get("nickname").toString()
            val discountMap = snapshot?.get("discount") as HashMap<String, Any?>?
            model.searchQuery.value = nickname
            // A non-empty coupon name is copied into locality, and one particular name also sets
            // userTookRatingAction.
            if (discountMap != null && discountMap!!.isNotEmpty()) {
              val couponMap = discountMap!!.get("coupon") as HashMap<String, Any?>
              if (couponMap.isNotEmpty()) {
                val couponName = (couponMap.get("name") ?: "") as String
                if (couponName.isNotEmpty()) {
                  model.locality.value = couponName
                  if (couponName == "BeldaTo Annual App Subscription") {
                    model.userTookRatingAction.value = true
                  }
                }
              }
            }
            Log.e(TAG, model.searchQuery.value!!)
          }
          Log.e(TAG, value.documents.toString())
        } else {
          model.dealsEnabled.value = false
          refreshing.value = true
          Log.e(TAG, "subscription empty " + value)
        }
      }

      // user profile document
      1 -> {
        val model = modelRef as SubscriptionManager
        val value = value as DocumentSnapshot?
        val TAG = model.TAG
        if (error != null) {
          Log.e(TAG, "get user error = " + error)
        } else {
          val userProfile = model.userProfile
          // A missing document sets userProfile to null, while a listener error is only logged and
          // leaves the state unchanged.
          if (value != null && value.exists()) {
            userProfile.value = model.parseUser(value)
            Log.e(TAG, "Sub manager user = " + userProfile.value)
            // Each hidden id is stored as both key and value in redeemedJourneys; this handler
            // only adds ids and never removes them.
            if (value.data!!["journeyIdsBeingHidden"] != null) {
              val list = value.data!!["journeyIdsBeingHidden"] as ArrayList<String>
              Log.e(TAG, "list = " + list)
              for (barId in list) {
                model.hiddenJourneyStore.redeemedJourneys.put(barId, barId)
                Log.e(TAG, "ignored = " + model.hiddenJourneyStore.findJourney(barId))
              }
            }
            // An absent flag defaults to false, and clearing firstLoad reverses what the
            // signed-out path in AuthStateHandler sets.
            val active = (value!!.get("onlyShowActiveDeals") ?: false) as Boolean
            model.mapControllerLazy.value!!.filterAvailableOnly.value = active
            model.firstLoad = false
          } else {
            userProfile.value = null
          }
        }
      }

      // journey documents
      else -> {
        val journeyStore = modelRef as JourneyStore
        // A null snapshot, which Firestore passes on error, leaves barList as it was.
        val value = value as QuerySnapshot?
        if (value != null) {
          // Each snapshot replaces the contents of barList with its documents.
          // desc, img_url and journey_id must be strings; only name may be null.
          journeyStore.barList.clear()
          for (changeSnapshot in value!!) {
            val description = changeSnapshot.data!!.get("desc") as String
            val imageUrl = changeSnapshot.data!!.get("img_url") as String
            val journeyId = changeSnapshot.data!!.get("journey_id") as String
            val name = changeSnapshot.data!!.get("name") as String?
            val path = changeSnapshot.id
            val journey = Journey(description, imageUrl, journeyId, name, path)
            journeyStore.barList.add(journey)

          }
        }
      }
    }
  }
}
