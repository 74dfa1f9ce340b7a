/*
 * Behaves exactly like ThousandIntMapper: any input yields 1000.
 */
package com.beldato.beldato.ui.map

object ThousandIntMapperAlt : (Int) -> Int {
    override fun invoke(value: Int): Int = 1000
}
