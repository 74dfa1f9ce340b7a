package com.beldato.beldato.ui.map

// Maps every index to zero.
object SpanRange : (Int) -> Int {

    /**
     * The index is ignored, so negative or out-of-range values also give 0.
     */
    override fun invoke(index: Int): Int {
        return 0
    }
}
