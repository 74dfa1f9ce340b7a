/*
 * Adds nothing to ReaderListener and gives Bluetooth readers their own listener type.
 */
package com.stripe.stripeterminal.external.callable

interface BluetoothReaderListener : ReaderListener
