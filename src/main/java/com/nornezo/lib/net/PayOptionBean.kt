/*
 * Immutable data class holding one purchasable option: its prices, period, tags, ordering index
 * and product id.
 */
package com.nornezo.lib.net

data class PayOptionBean(
    val id: Int,
    val name: String,
    val price: Double,
    val originPrice: Double,
    val period: Int,
    val isDefault: Int,
    val index: Int,
    val tags: List<String>,
    val productId: String,
)
