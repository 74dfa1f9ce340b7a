package ui.theme

import geometry.CornerFactory
import material.CornerShapes

/**
 * The first two corners are rounded by 4; the third has zero rounding.
 */
val DefaultPadding = CornerShapes(
    CornerFactory.rounded(4f),
    CornerFactory.rounded(4f),
    CornerFactory.rounded(0f),
)
