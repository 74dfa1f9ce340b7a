package app.deals.map

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import f7.c_2

/**
 * Stores a delivered bitmap into the avatar state.
 */
class AvatarBitmapTarget(val avatar: MutableState<Bitmap>) : c_2<Bitmap>() {
    override fun c(resource: Any) {
        // A resource that is not a Bitmap makes this cast throw.
        this.avatar.value = resource as Bitmap
    }

    override fun f(drawable: Drawable?) {
    }
}
