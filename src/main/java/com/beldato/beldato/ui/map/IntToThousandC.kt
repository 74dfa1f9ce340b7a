/*
 * A function that returns 1000 for any input value.
 */
package com.beldato.beldato.ui.map

internal object IntToThousandC : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return 1000
    }
}
