package app.theme

import design.DimensionSet

import unit.Dimension

object PaddingDefaults {
    /**
     * The first two values are 4 and the third is 0.
     */
    val defaultPadding = DimensionSet(Dimension.of(4f),  Dimension.of(4f),  Dimension.of(0f))
}
