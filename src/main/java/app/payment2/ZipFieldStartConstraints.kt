package app.payment2

import androidx.compose.ui.platform.y_2

/*
  Constraint block that places a field after another element, vertically within the parent.
*/
class ZipFieldStartConstraints(
    private val ref: l3.g,
) : (l3.f_2) -> Unit {
    /**
     * Links the field start to the referenced element end.
     */
    override fun invoke(scope: l3.f_2) {
        val endRef = ref.e
        // Only the start follows the referenced element; top and bottom go to the parent, and the
        // end stays unset.
        i8.b_2.e0(scope.e, endRef)
        val parent = scope.c
        y_2.I0(scope.d, parent.b)
        y_2.I0(scope.f, parent.d)
    }
}
