package photo

import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.Continuation

class FutureResumer(
    private val continuation: Continuation<androidx.camera.lifecycle.ProcessCameraProvider>,
    private val future: ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider>
) : Runnable {
    override fun run() {
        // get() blocks until the future completes. A failed future makes it throw here, and the
        // failure is passed on to the continuation.
        val result = runCatching { future.get() }
        continuation.resumeWith(result)
    }
}
