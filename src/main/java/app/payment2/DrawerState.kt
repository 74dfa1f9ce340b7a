/*
 * Two-valued state for a drawer, either opened or closed.
 */
package app.payment2

enum class DrawerState { Opened, Closed }
