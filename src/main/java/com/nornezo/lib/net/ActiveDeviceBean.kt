/*
 * Immutable value holding device identifiers and hardware and OS details; imei, androidId, idfa,
 * mac and ua may be null.
 */
package com.nornezo.lib.net

data class ActiveDeviceBean(
    val imei: String?,
    val androidId: String?,
    val idfa: String?,
    val mac: String?,
    val model: String,
    val manufacturer: String,
    val product: String,
    val osType: Int,
    val osVersionCode: Int,
    val osVersionName: String,
    val packageName: String,
    val ua: String?,
)
