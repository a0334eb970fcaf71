package com.calvotro.ihour

import android.app.Application

/** The payment store the app sells through on this install. */
class ProductCatalog private constructor() {

    /** A payment store; [storeKey] names it in the price cache and the AliPay order prefs. */
    class Store(val storeKey: String)

    /** Google Play when Play installed the app, otherwise AliPay. */
    fun get(application: Application): Store {
        @Suppress("DEPRECATION")
        val installer = application.packageManager.getInstallerPackageName(application.packageName)
        return Store(if (installer == PLAY_STORE_PACKAGE) STORE_GOOGLE_PLAY else STORE_ALI_PAY)
    }

    companion object {
        private const val PLAY_STORE_PACKAGE = "com.android.vending"
        const val STORE_GOOGLE_PLAY = "google_play"
        const val STORE_ALI_PAY = "ali_pay"

        /** The shared instance. */
        val instance = ProductCatalog()
    }
}
