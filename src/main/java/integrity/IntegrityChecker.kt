/*
 * Runs the Facebook SDK's on-device integrity model on a string and reports whether it produced a
 * label other than "none". Every failure path reports the throwable to CrashShieldHandler and
 * returns false. The same happens on the early exit taken when that handler already marks this
 * object as crashing.
 */
package integrity

import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object IntegrityChecker {

    @JvmField
    var hasLogged = false
    @JvmField
    var hasFailed = false

    fun checkIntegrity(integrity: String): Boolean {

        // Returns false up front when CrashShieldHandler reports this object as crashing.
        if (CrashShieldHandler.isObjectCrashing(IntegrityChecker))
        {
            return false
        }

        val disabled = try {
            CrashShieldHandler.isObjectCrashing(IntegrityChecker)
        }
        catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, IntegrityChecker)
            return false
        }


        // Stays null when detection is disabled
        var prediction: String? = null
        if (!disabled) {
            try {
                // The model is given 30 zeroed floats as its dense input, with the string as its
                // only text input.
                var arrayOfFloat = FloatArray(30)
                for (i in 0..29) {
                    arrayOfFloat[i] = 0.0f
                }
                val result =
                    ModelManager.predict(
                        ModelManager.Task.MTML_INTEGRITY_DETECT,
                        arrayOf(arrayOfFloat),
                        arrayOf(integrity)
                    )
                // A null result counts as "none", so it yields false.
                prediction = result?.get(0) ?: "none"
            }
            catch (e: Throwable) {
                try {
                    CrashShieldHandler.handleThrowable(e, IntegrityChecker)
                    return false
                }
                catch (e2: Throwable) {
                    CrashShieldHandler.handleThrowable(e2, IntegrityChecker)
                    return false
                }
            }
        }


        try {
            // If prediction stayed null, this comparison is true.
            return "none" != prediction
        }
        catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, IntegrityChecker)
            return false
        }
    }
}
