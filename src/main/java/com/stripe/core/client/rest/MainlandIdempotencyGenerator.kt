/*
 * Builds idempotency keys from the clock time, the device serial and a random suffix drawn from
 * the injected Random.
 */
package com.stripe.core.client.rest

import com.stripe.core.device.DeviceInfoRepository
import com.stripe.core.restclient.IdempotencyGenerator
import com.stripe.core.time.Clock

import kotlin.random.Random

/**
 * Idempotency implementation generating keys using the following
 * format: `[timestamp][deviceSerialNumber][randomString]` where
 * randomString has length [LENGTH].
 */
internal class MainlandIdempotencyGenerator(
    private val clock: Clock,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val random: Random
) : IdempotencyGenerator {

    companion object {
        private const val LENGTH = 8
        /**
         * 62 characters: lowercase letters, then digits, then uppercase letters.
         */
        private val VALID_CHARS = ('a'..'z') + (('0'..'9') + ('A'..'Z'))
    }

    override fun generateKey(): String {
        // Each of the 8 characters is picked independently, so repeats are allowed, and a seeded
        // Random gives the same suffix each time.
        val randomString = (0 until LENGTH)
            .map { VALID_CHARS.random(random) }
            .joinToString("")
        // The parts are joined with no separator, so the key's length changes with the lengths of
        // the timestamp and the serial.
        return "${clock.currentTimeMillis()}" +
            "${deviceInfoRepository.getSerialNumber()}" +
            randomString
    }
}
