/*
 * Adapts coil image results to a Transition. The Factory builds an EffectRunner from a
 * TransitionTarget and an ImageResult. transition() then passes the result's drawable to the
 * target's onSuccess or onError, depending on the result type.
 */
package effects

import coil.request.ImageResult as h_2
import coil.request.SuccessResult as o_2
import coil.transition.Transition.Factory as c_2
import coil.transition.TransitionTarget as d_2

class EffectRunner(
    val handler: d_2,
    val effect: h_2
) : coil.transition.Transition {
    class Factory : c_2 {
        override fun create(handler: d_2, effect: h_2): EffectRunner {
            return EffectRunner(handler, effect)
        }

        /**
         * All Factory instances compare equal and share one hash, since a Factory holds no state.
         */
        override fun equals(other: Any?): Boolean {
            return other is Factory
        }

        override fun hashCode(): Int {
            return Factory::class.java.hashCode()
        }
    }

    override fun transition() {
        when (effect) {
            is o_2 -> handler.onSuccess(effect.drawable)
            is coil.request.ErrorResult -> handler.onError(effect.drawable)
        }
    }
}
