/*
 * Runtime-retained field annotation holding one boolean value, readable through reflection.
 */
package com.stripe.proto.extension

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class RedactOption(
    val value: Boolean,
)
