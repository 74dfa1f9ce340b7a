package app.icon

// Glyph code point, rendered with the matching Font Awesome font
sealed class IconStyle(val code: Int) {
  /**
   * Drawn with the solid font; Brands uses the brands font.
   */
  class Solid(code: Int) : IconStyle(code)
  class Brands(code: Int) : IconStyle(code)
}
