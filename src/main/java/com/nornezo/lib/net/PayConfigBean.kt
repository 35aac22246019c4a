package com.nornezo.lib.net

/**
 *
 * @param payModes 支持支付方式
 * @param payOptions 支付选项
 */
data class PayConfigBean(val payModes: List<Int>,val payOptions: List<PayOptionBean>)
