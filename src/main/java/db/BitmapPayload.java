package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A bar's logo, base64-encoded, cached by bar id. */
@Entity
public class BitmapPayload {
    @PrimaryKey
    @NonNull
    public final String id;
    public final String data;

    public BitmapPayload(@NonNull String id, String data) {
        this.id = id;
        this.data = data;
    }
}
