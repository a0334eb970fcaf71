/*
 * Gives SuspendEmitter of T a second name, adding no members.
 */
package com.calvotro.ihour

interface ResultSink<T> : SuspendEmitter<T>
