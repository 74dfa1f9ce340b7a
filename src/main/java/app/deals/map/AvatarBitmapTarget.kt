/*
 * Receives the bitmap from a Glide load and stores it in a Compose state, so composables that read
 * that state recompose with the new image.
 */
package app.deals.map

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class AvatarBitmapTarget(val avatar: MutableState<Bitmap>) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        this.avatar.value = resource
    }

    /**
     * Does nothing on clear, so the state keeps the last bitmap it was given.
     */
    override fun onLoadCleared(drawable: Drawable?) {
    }
}
