/*
 * Sets one bitmap on up to three optional image views, skipping any that is null, for use wherever
 * a (Bitmap) -> Unit callback is expected.
 */
package app.deal

import android.graphics.Bitmap
import android.widget.ImageView

class BitmapApplier(
    private val detailsImageView: ImageView?,
    private val detailsFineImageView: ImageView?,
    private val parallaxImageView: ImageView?,
) : Function1<Bitmap, Unit> {

    override fun invoke(bitmap: Bitmap) {
        detailsImageView?.setImageBitmap(bitmap)
        detailsFineImageView?.setImageBitmap(bitmap)
        parallaxImageView?.setImageBitmap(bitmap)
    }
}
