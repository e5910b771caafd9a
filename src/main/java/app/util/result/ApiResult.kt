package app.util.result

/** The outcome of an API call: its data, or the exception that stopped it. */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()

    data class Failure(val e: Exception) : ApiResult<Nothing>()
}
