/*
 * Immutable device record that, unlike ActiveDeviceBean, requires a uuid and carries an optional
 * pushToken in place of ua.
 */
package com.nornezo.lib.net

data class DeviceBean(
    val uuid: String,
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
    val pushToken: String?,
)
