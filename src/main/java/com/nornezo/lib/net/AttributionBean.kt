/*
 * Immutable value holding data category, data ID and event type codes, plus optional money.
 */
package com.nornezo.lib.net

data class AttributionBean(
    /**
     * 属性数据类别
     */
    val dataType: Int,

    /**
     * 数据ID
     */
    val dataId: Int,

    /**
     * 事件类型
     */
    val eventType: Int,

    val money: Double?,
)
