package app.net

import android.content.Context
import app.retrofit.ResultCallback

/** Hands a failed call's message to the screen's callback. */
object ErrorReporter {

    /** The message, or the string messageId names when the message is empty. */
    @JvmStatic
    fun reportError(context: Context, messageId: Int, message: String, callback: ResultCallback<*>) {
        callback.onError(message.ifEmpty { context.getString(messageId) })
    }

    @JvmStatic
    fun showError(context: Context, message: String, callback: ResultCallback<*>) {
        callback.onError(message)
    }
}
