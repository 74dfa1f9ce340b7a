package com.stripe.core.statemachine

/**
 * A minimal delegate that can be used within a [StateHandler]
 *
 * @param S The type of the state.
 * @param D The type of the data.
 */
interface StateHandlerDelegate<S : Any, D : Any?> {

    /**
     * Transitions the machine to [to].
     *
     * It is up to the implementing class of [StateHandlerDelegate] to make the call on how to
     * handle the state transition.
     *
     * @param to The new state to transition to.
     * @param reason An optional reason for the transition.
     */
    fun transitionTo(to: S, reason: String? = null)
}
