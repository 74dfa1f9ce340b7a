/*
 * Runs a block with retries for coroutine callers, waiting between failed attempts with a delay
 * that stays fixed, grows by a step, or grows by a multiple. tryWithBackoff logs each failure and
 * then asks calculateNextRetryDelay for the next wait; the last attempt's result or exception goes
 * straight to the caller.
 */
package com.stripe.core.scheduling

import android.util.Log
import java.io.IOException
import kotlin.math.min
import kotlinx.coroutines.delay

class IoExecutor {

    enum class RetryScheme {
        CONSTANT,
        LINEAR,
        EXPONENTIAL
    }

    companion object {
        val TAG = "IoExecutor"

        suspend fun <T : Any> tryWithBackoff(
            retryScheme: RetryScheme = RetryScheme.CONSTANT,
            retryAttempts: Int = 10,
            initialDelayMs: Long = 250,
            maxDelayMs: Long = Long.MAX_VALUE,
            factor: Long = when (retryScheme) {
                RetryScheme.CONSTANT -> 0
                RetryScheme.LINEAR -> 250
                RetryScheme.EXPONENTIAL -> 2
            },
            retryIf: (T) -> T? = { it },
            block: () -> T
        ): T {
            var currentDelayMs = initialDelayMs
            // With the default of 10 this gives nine guarded attempts plus the final unguarded
            // one; a value of 1 or less skips the loop and runs block once.
            repeat(retryAttempts - 1) {
                try {
                    // A null from retryIf counts as a failure, so it is logged and retried like a
                    // thrown exception.
                    return retryIf(block()) ?: throw IOException("Result validation failed")
                } catch (ex: Exception) {
                    Log.w(TAG, ex)
                }

                delay(currentDelayMs)
                // With the defaults, EXPONENTIAL waits 250, 500, 1000 ms and LINEAR waits 250,
                // 500, 750 ms.
                currentDelayMs = calculateNextRetryDelay(
                    retryScheme, maxDelayMs, currentDelayMs, factor
                )
            }

            // Last attempt runs without validation and lets any exception propagate
            return block()
        }

        fun calculateNextRetryDelay(
            retryScheme: RetryScheme,
            maxDelay: Long,
            currentDelay: Long,
            factor: Long
        ) = when (retryScheme) {
            // CONSTANT ignores factor and maxDelay, so initialDelayMs is used as given.
            RetryScheme.CONSTANT -> currentDelay
            RetryScheme.LINEAR -> min(currentDelay + factor, maxDelay)
            RetryScheme.EXPONENTIAL -> min(currentDelay * factor, maxDelay)
        }
    }
}
