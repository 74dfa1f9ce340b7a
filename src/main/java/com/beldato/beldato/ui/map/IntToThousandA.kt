/*
 * A function that ignores its argument and always returns 1000.
 */
package com.beldato.beldato.ui.map

internal object IntToThousandA : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return 1000
    }
}
