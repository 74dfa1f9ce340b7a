package com.beldato.beldato.room;

import androidx.room.RoomDatabase;
import db.BitmapPayload;
import db.IconSource;

/** The app's local database: the bar logo cache. */
@androidx.room.Database(entities = {BitmapPayload.class}, version = 1, exportSchema = false)
public abstract class Database extends RoomDatabase {
    public abstract IconSource dao();
}
