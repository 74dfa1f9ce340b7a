/*
 * Holds five lambda properties, and builds one more in init, each passed to n_2.V with false and
 * its own integer constant. The two button lambdas ignore a leading a1_2 argument, while the rest
 * take only the composer and changed. Each lambda tests changed against a mask and composer.j(),
 * then calls composer.D() or, in every case but emptyContent, a label call.
 */
package app.payment2

import androidx.activity.n_2
import d1.s5_2
import h1.h_2
import o1.a_2
import v0.a1_2

// Composable lambda instances shared by the subscription dialogs.
internal object DialogComposables {

    /**
     * Mask 0x51 keeps bits 0, 4 and 6, so changed = 16 gives 16 and reaches composer.j(), while
     * changed = 17 gives 17 and always shows OK.
     */
    val okButtonContent: a_2 = n_2.V(
        { _: a1_2, composer: h_2, changed: Int ->
            if ((changed and 0x51) == 16 && composer.j()) {
                composer.D()
            } else {
                // Only the label string differs between the s5_2.b calls in this object.
                s5_2.b(
                    "OK",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070
                )
            }
        },
        false,
        -732239835
    )

    val dismissButtonContent: a_2 = n_2.V(
        { _: a1_2, composer: h_2, changed: Int ->
            if ((changed and 0x51) == 16 && composer.j()) {
                composer.D()
            } else {
                s5_2.b(
                    "Dismiss",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070
                )
            }
        },
        false,
        -907362137
    )

    /**
     * There is no else branch, so this lambda never calls s5_2.b.
     */
    val emptyContent: a_2 = n_2.V(
        { composer: h_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.j()) {
                composer.D()
            }
        },
        false,
        1633207939
    )

    /**
     * Mask 0xb keeps bits 0, 1 and 3, so changed = 2 reaches composer.j(), while changed = 3
     * always shows the label.
     */
    val areYouSureContent: a_2 = n_2.V(
        { composer: h_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.j()) {
                composer.D()
            } else {
                s5_2.b(
                    "Are You Sure?",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070
                )
            }
        },
        false,
        1275897080
    )

    val confirmCancellationContent: a_2 = n_2.V(
        { composer: h_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.j()) {
                composer.D()
            } else {
                s5_2.b(
                    "Confirm Cancellation",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070
                )
            }
        },
        false,
        -959147719
    )

    init {
        n_2.V(
            { composer: h_2, changed: Int ->
                if ((changed and 0xb) == 2 && composer.j()) {
                    composer.D()
                } else {
                    // Runs UnsubscribeScreen with null, the composer and 6.
                    UnsubscribeScreen(null, composer, 6)
                }
            },
            false,
            -1716106133
        )
    }
}
