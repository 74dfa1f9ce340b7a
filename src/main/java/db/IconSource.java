/*
 * Room generates this lookup of a logo by bar id. Its insert overwrites any existing row that has
 * the same id.
 */
package db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

/** Reads and writes the cached bar logos. */
@Dao
public interface IconSource {
    @Query("SELECT * FROM BitmapPayload WHERE id = :id")
    BitmapPayload fetchIcon(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BitmapPayload icon);
}
