package app.theme

import design.TextStyles

import font.ColorDefaults

import kotlin.jvm.internal.k_2

import text.TextStyle

object TextDefaults{
    /**
     * Only body is given, so the other TextStyles fields keep their defaults.
     */
    val defaultTextStyle=TextStyles( body = TextStyle(
        fontFamily = ui.theme.AppFonts.RobotoCondensed,
        fontWeight = ColorDefaults.emphasis,
        fontSize = k_2.A(16)))
}
