/*
 * Adds nothing to ReaderListener and gives USB readers their own listener type.
 */
package com.stripe.stripeterminal.external.callable

interface UsbReaderListener : ReaderListener
