package app.retrofit

/** What a web-service call hands back to its screen: the result, no network, or an error message. */
interface ResultCallback<T> {
    fun onSuccess(data: T)

    fun onNoInternet()

    fun onError(message: String)
}
