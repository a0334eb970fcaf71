package com.calvotro.ihour

import androidx.lifecycle.MutableLiveData

/** Product prices the stores reported, kept per store for the upgrade window. */
class PriceCache private constructor() {

    /** One store's prices: [prices] maps product id to the price text, empty until the store answers. */
    class StorePrices {
        val prices = MutableLiveData<HashMap<String, String>>(HashMap())
    }

    private val stores = HashMap<String, StorePrices>()

    /** The prices of the store [storeKey], created empty on first use. */
    @Synchronized
    fun load(storeKey: String): StorePrices = stores.getOrPut(storeKey) { StorePrices() }

    companion object {
        /** The shared instance. */
        val instance = PriceCache()
    }
}
