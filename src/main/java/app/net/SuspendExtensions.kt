/*
 * Suspends the caller and resumes it with the given exception from a task on the Default
 * dispatcher, so the throw always comes after a real suspension instead of happening directly in
 * the caller.
 */
package app.net

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

suspend fun suspendAndThrow(exception: Exception) {
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        val context = continuation.context
        Dispatchers.Default.dispatch(
            context,
            Runnable {
                // intercepted() sends the resumption through the coroutine's own dispatcher, not
                // the Default thread that runs this Runnable.
                continuation.intercepted().resumeWithException(exception)
            }
        )
        COROUTINE_SUSPENDED
    }
}
