package app.events

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.Utility

object AppEventsFilter {
    @JvmField
    val purchaseEvents: Set<String> = setOf("fb_mobile_purchase", "StartTrial", "Subscribe")

    /**
     * Returns true only when getLimitEventAndDataUsage and isDataProcessingRestricted are both false and the service lookup
     * returned non-null. Any Throwable is passed to handleThrowable and yields false.
     */
    @JvmStatic
    fun isEnabled(): Boolean {
        if (CrashShieldHandler.isObjectCrashing(AppEventsFilter::class.java)) {
            return false
        }
        var enabled = false
        try {
            if (!FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext()) && !Utility.isDataProcessingRestricted) {
                var available: Boolean
                if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper::class.java)) {
                    try {
                        // The lookup result is computed once and cached
                        available = RemoteServiceWrapper.isServiceAvailable()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, RemoteServiceWrapper::class.java)
                        // A throwing lookup leaves the cache unset, so the next call tries the lookup
                        // again.
                        available = false
                    }
                } else {
                    available = false
                }
                if (available) {
                    enabled = true
                }
            }
            return enabled
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, AppEventsFilter::class.java)
            return false
        }
    }
}
