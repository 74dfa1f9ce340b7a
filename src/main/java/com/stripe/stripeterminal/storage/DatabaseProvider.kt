/*
 * Keeps one Room database, stripe_terminal.db, with every migration from Migrations registered,
 * and exposes it through instance. That property is null before createInstance runs and again
 * after destroyInstance closes the database.
 */
package com.stripe.stripeterminal.storage

import android.content.Context
import androidx.room.Room
import com.stripe.core.stripeterminal.storage.Migrations
import com.stripe.core.stripeterminal.storage.StripeTerminalDatabase

/**
 * Provides a [StripeTerminalDatabase] singleton.
 */
internal object DatabaseProvider {
    @Volatile
    private var database: StripeTerminalDatabase? = null

    val instance: StripeTerminalDatabase?
        get() = database

    fun createInstance(context: Context) {
        if (database == null) {
            synchronized(StripeTerminalDatabase::class) {
                // Checked again under the lock because two threads may both pass the unlocked null
                // test, and only the first should build the database.
                if (database != null) return
                val appContext = context.applicationContext
                database = Room.databaseBuilder(
                    appContext,
                    StripeTerminalDatabase::class.java,
                    "stripe_terminal.db"
                ).addMigrations(*Migrations.allMigrations)
                    .build()
            }
        }
    }

    fun destroyInstance() {
        database?.close()
        database = null
    }
}
