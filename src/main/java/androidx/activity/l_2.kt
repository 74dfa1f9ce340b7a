/*
 * Back-press callback whose handler runs the stored lambda a, passing itself.
 */
package androidx.activity

class l_2(
    val a: (OnBackPressedCallback) -> Unit,
    enabled: Boolean,
) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() = a(this)
}
