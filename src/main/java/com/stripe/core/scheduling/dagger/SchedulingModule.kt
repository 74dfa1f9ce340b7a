/*
 * Exposes the global coroutine scope, coroutine dispatchers and RxJava schedulers, each tagged
 * with a qualifier annotation. Every function only returns a value from kotlinx.coroutines or
 * RxJava, so the module holds no state.
 */
package com.stripe.core.scheduling.dagger

import com.stripe.core.dagger.Computation
import com.stripe.core.dagger.Global
import com.stripe.core.dagger.IO
import com.stripe.core.dagger.Main
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

object SchedulingModule {

    @Global
    fun provideGlobalScope(): CoroutineScope = GlobalScope

    @Computation
    fun provideComputationDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @IO
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Main
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Computation
    fun provideComputationScheduler(): Scheduler = Schedulers.computation()

    @IO
    fun provideIoScheduler(): Scheduler = Schedulers.io()

}
