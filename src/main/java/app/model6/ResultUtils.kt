/*
 * Exposes Kotlin Result helpers as static methods for Java callers.
 */
package app.model6

object ResultUtils {
        @JvmStatic
        fun <T> failure(exception: Throwable) = Result.failure<T>(exception)

    @JvmStatic
    fun throwOnFailure(result: Any) {
        if (result is Result<*>) result.exceptionOrNull()?.let { throw it }
    }
}
