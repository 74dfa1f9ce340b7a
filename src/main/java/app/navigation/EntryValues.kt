package app.navigation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable

// Values a screen hands to the next one on its own back-stack entry (read there from the previous
// entry). Navigation 2.8's NavBackStackEntry.arguments is a copy, so they are kept in the entry's
// SavedStateHandle instead, read and written under the Bundle names the screens use.

fun SavedStateHandle.putAll(values: Bundle) {
    for (key in values.keySet()) set(key, @Suppress("DEPRECATION") values.get(key))
}

fun SavedStateHandle.getSerializable(key: String): Serializable? = get(key)

fun SavedStateHandle.getString(key: String): String? = get(key)
