/*
 * Orders elements, which must be Bar instances, by ascending distance.
 */
package com.beldato.beldato.ui.map

import app.model.Bar

class PubDistanceComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val barA = a as Bar
        val barB = b as Bar
        return compareValues(barA.distance, barB.distance)
    }
}
