package com.calvotro.ihour

/**
 * One product of the upgrade window: store id, title, icon, and the price shown while the store
 * has not given one.
 */
class SkuItem(
    skuId: String,
    val title: String,
    localIcon: Int,
    discount: String
) {
    /** The store's product id. */
    val id: String = skuId

    /** Drawable resource of the product's icon. */
    val iconRes: Int = localIcon

    /** Price text used when the price cache has none for this product. */
    val defaultPrice: String = discount
}
