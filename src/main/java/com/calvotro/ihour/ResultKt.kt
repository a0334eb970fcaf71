package com.calvotro.ihour

/**
 * Creates an instance of [Result] with the given [exception] as a failure.
 */
fun failure(exception: Throwable): Result.Failure =
    Result.Failure(exception)

/**
 * Throws exception if the result is failure.
 */
fun throwOnFailure(result: Any?) {
    // Any value that is not a Failure, including null, passes silently.
    if (result is Result.Failure) throw result.exception
}
