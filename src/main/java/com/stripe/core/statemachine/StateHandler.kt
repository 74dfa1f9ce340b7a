package com.stripe.core.statemachine

/**
 * An abstraction of a state handler for building a state machine;
 * This class is used to provide callbacks to react to state transitions.
 *
 * @param S The type of the state.
 * @param D The type of the data.
 */
abstract class StateHandler<S : Any, D : Any> : StateHandlerDelegate<S, D> {

    /**
     * Must be set through setDelegate before transitionTo runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var delegate: StateHandlerDelegate<S, D>

    /**
     * Internal, so only this module can attach a delegate. A later call replaces the earlier one.
     */
    internal fun setDelegate(delegate: StateHandlerDelegate<S, D>) {
        this.delegate = delegate
    }

    /**
     * Called when the state machine enters a new state.
     *
     * @param current The current data of the state machine.
     * @param from The state that was left, if any.
     */
    open fun onEnter(current: D?, from: S?) {
        /* Stub, Override if needed */
    }

    /**
     * Called when the state machine exits a state.
     *
     * @param to The state being transitioned to.
     */
    open fun onExit(to: S) {
        /* Stub, Override if needed */
    }

    /**
     * Called when the state machine data is updated.
     *
     * @param new The new data of the state machine.
     * @param old The previous data of the state machine.
     */
    open fun onUpdate(new: D, old: D?) {
        /* Stub, Override if needed */
    }

    /**
     * Transitions the machine to [to].
     *
     * It is up to the implementing class of [delegate] to make the call on how to
     * handle the state transition.
     *
     * @param to The new state to transition to.
     * @param reason An optional reason for the transition.
     */
    override fun transitionTo(to: S, reason: String?) {
        // This only forwards the request; none of this handler's own callbacks are invoked here.
        delegate.transitionTo(to, reason)
    }
}
