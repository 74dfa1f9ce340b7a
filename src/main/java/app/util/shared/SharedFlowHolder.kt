package app.util.shared

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The value is created once, on first access to this object, with NullInvoker as the argument to
 * staticCompositionLocalOf.
 */
object SharedFlowHolder {
    @JvmField
    val sharedFlow = staticCompositionLocalOf(NullInvoker)
}
