package com.stripe.core.stripeterminal.log

import com.google.gson.Gson

/**
 * Provides access to a Gson instance globally.
 */
internal object GsonProvider {
    /**
     * Created on first access; later calls share the same Gson instance.
     */
    val instance: Gson by lazy { Gson() }
}
