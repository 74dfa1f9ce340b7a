package effects

import e6.h_2
import e6.o_2
import effects.c_2
import effects.d_2

class EffectRunner(
    val handler: d_2,
    val effect: h_2
) {
    class Factory : c_2 {
        override fun a(handler: d_2, effect: h_2): EffectRunner {
            return EffectRunner(handler, effect)
        }

        override fun equals(other: Any?): Boolean {
            return other is Factory
        }

        override fun hashCode(): Int {
            return Factory::class.java.hashCode()
        }
    }

    fun dispatch() {
        when (effect) {
            is o_2 -> handler.c(effect.a)
            is e6.d_2 -> handler.e(effect.a())
        }
    }
}
