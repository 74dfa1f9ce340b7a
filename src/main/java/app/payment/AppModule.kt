/*
 * Declares the Koin bindings: one shared instance each of the journey store, the managers and the
 * Room database, a new IconRepository per request, and IconSource served by the database's DAO.
 */
package app.payment

import androidx.room.Room
import app.deal.DealManager
import app.deal.JourneyStore
import app.deal.MapManager
import app.deal.SubscriptionManager
import com.beldato.beldato.room.Database
import db.IconRepository
import db.IconSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val module = module {
  single { JourneyStore() }
  single { DealManager(androidContext()) }
  single { SubscriptionManager(androidContext()) }
  single { MapManager(androidContext()) }
  // Destructive fallback drops the stored data when the schema version changes without a
  // migration.
  single {
    Room.databaseBuilder(
      androidContext(),
      Database::class.java,
      "BeldatoDb"
    )
      .allowMainThreadQueries()
      .fallbackToDestructiveMigration()
      .build()
  }
  factory { IconRepository() }
  single<IconSource> { get<Database>().dao() }
}
