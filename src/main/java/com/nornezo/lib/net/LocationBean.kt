package com.nornezo.lib.net

/**
 *
 * @param lat 纬度
 * @param lon 经度
 * @param address 地址
 * @param createTime 记录收集日期
 */
data class LocationBean(val lat: Double, val lon: Double, val address: String?, val createTime: Long?)
