/*
 * Maps any integer input to the fixed value 1000 and ignores its argument.
 */
package com.beldato.beldato.ui.map

object Constant1000Provider : Function1<Int, Int> {
    override fun invoke(p: Int): Int = 1000
}
