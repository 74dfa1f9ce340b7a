/*
 * Returns 1000 for every integer argument; the input has no effect.
 */
package com.beldato.beldato.ui.map

object DefaultDelayProvider : Function1<Int, Int> {
    override fun invoke(p: Int): Int = 1000
}
