package com.nornezo.lib.net

/**
 * 订单状态
 * @param id 订单id
 * @param payMode 支付方式
 * @param price 支付价格
 * @param state 订单状态
 */
data class OrderStateBean(
    val id: Int,
    val payMode: Int,
    val price: Double,
    val state: Int
)
