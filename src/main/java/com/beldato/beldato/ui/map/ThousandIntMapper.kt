/*
 * Maps every Int to 1000, whatever the input.
 */
package com.beldato.beldato.ui.map

object ThousandIntMapper : (Int) -> Int {
    override fun invoke(value: Int): Int = 1000
}
