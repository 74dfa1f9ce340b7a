/*
 * Supplies SharedPrefs with the injected application context and IO scheduler, and passes an empty
 * lambda as its third argument.
 */
package com.stripe.stripeterminal.storage

import android.content.Context
import com.stripe.core.dagger.ForApplication
import com.stripe.core.dagger.IO
import com.stripe.core.storage.SharedPrefs
import io.reactivex.Scheduler

class SdkSharedPrefs(
    @ForApplication private val applicationContext: Context,
    @IO private val ioScheduler: Scheduler
) : SharedPrefs(applicationContext, ioScheduler, {})
