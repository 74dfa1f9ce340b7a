package com.beldato.beldato

import android.app.Application
import app.payment.module
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import io.branch.referral.Branch

/**
 * The Application named in the manifest: starts Koin with the app's module.
 */
class BeldaToApp : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@BeldaToApp)
            modules(module)
        }
        // Deep links: Branch with the key in the manifest.
        Branch.getAutoInstance(this)
    }
}
