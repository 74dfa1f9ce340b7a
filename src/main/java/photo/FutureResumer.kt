package photo

import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.Continuation

class FutureResumer(
    private val continuation: Continuation<androidx.camera.lifecycle.ProcessCameraProvider>,
    private val future: ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider>
) : Runnable {
    override fun run() {
        // get() blocks until the future completes. A failed future makes it throw here, so the
        // continuation is not resumed.
        val result = future.get()
        continuation.resumeWith(Result.success(result))
    }
}
