package com.calvotro.ihour

/**
 * Marks a Retrofit call whose response may be encrypted; GsonConverterFactory decodes it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Encrypted
