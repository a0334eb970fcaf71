/*
 * Produces the certificate chain as a list of X509Certificate, cleaned for the hostname by the
 * pinner's chain cleaner when one is set, otherwise the given certificates unchanged; it runs as a
 * zero-argument function object.
 */
package com.calvotro.ihour

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

class CertificateChainLoader(val pinner: CertificatePinChecker, val certifacte: List<Certificate>, val hostname: String)
    : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        val cleaner = pinner.certificateChainCleaner
        val iterable = cleaner?.clean(hostname, certifacte) ?: certifacte
        val arrayList: java.util.ArrayList<X509Certificate> = ArrayList(CollectionsHelper.sizeOrDefault(iterable))
        for (certificate in iterable) {
            // Each element must be an X509Certificate, or this cast throws ClassCastException.
            arrayList.add(certificate as X509Certificate)
        }
        return arrayList
    }
}
