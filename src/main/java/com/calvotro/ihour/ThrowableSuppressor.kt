/*
 * Records one throwable as suppressed by another, calling addSuppressed unless a reflected API
 * level below 19 is found, when the inherited a is used instead; an unknown level, as off Android,
 * takes addSuppressed.
 */
package com.calvotro.ihour

open class ThrowableSuppressor : FA() {
    object SdkVersion {
        val sdkInt: Int?

        // Android API level read by reflection; null when unavailable or not positive
        init {
            val version = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                null
            }
            sdkInt = if (version != null && version > 0) version else null
        }
    }

    override fun a(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        if (sdkInt != null && sdkInt < 19) {
            super.a(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}
