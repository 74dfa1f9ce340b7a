package integrity

import crash.CrashLogger
import detection.IntegrityDetector

object IntegrityChecker {

    @JvmField
    var hasLogged = false
    @JvmField
    var hasFailed = false

    /**
     * Returns true when detection yields a first result other than "none".
     */
    fun checkIntegrity(integrity: String?): Boolean {

        // Returns false up front when CrashLogger reports this object as disabled.
        if (CrashLogger.isDisabled(IntegrityChecker))
        {
            return false
        }

        val disabled = try {
            CrashLogger.isDisabled(IntegrityChecker)
        }
        catch (e: Throwable) {
            CrashLogger.log(IntegrityChecker, e)
            return false
        }


        // Stays null when detection is disabled or fails
        var prediction: String? = null
        if (!disabled) {
            try {
                // The detector gets one row of 30 zero features paired with the single integrity
                // string.
                var arrayOfFloat = FloatArray(30)
                for (i in 0..29) {
                    arrayOfFloat[i] = 0.0f
                }
                val result =
                    IntegrityDetector.detect(
                        IntegrityDetector.Feature.MTML_INTEGRITY_DETECT,
                        arrayOf(arrayOfFloat),
                        arrayOf(integrity)
                    )
                // A null result or null first entry becomes "none", which makes the check return
                // false.
                prediction = result?.get(0) ?: "none"
            }
            catch (e: Throwable) {
                try {
                    CrashLogger.log(IntegrityChecker, e)
                }
                catch (e2: Throwable) {
                    CrashLogger.log(IntegrityChecker, e2)
                    return false
                }
            }
        }


        try {
            return "none" != prediction
        }
        catch (e: Throwable) {
            CrashLogger.log(IntegrityChecker,e)
            return false
        }
    }
}
