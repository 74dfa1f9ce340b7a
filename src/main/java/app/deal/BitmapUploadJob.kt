/*
 * Inserts one bitmap payload through the manager's local store.
 */
package app.deal

import db.BitmapPayload

class BitmapUploadJob (private val manager: DealManager, private val image: BitmapPayload) {
    suspend fun run() {
        manager.localStore.value.source.insert(image)
    }
}
