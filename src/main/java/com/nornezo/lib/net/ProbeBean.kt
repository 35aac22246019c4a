/*
 * Immutable record tying a user id to a target mobile; only id, userId, targetMobile, state and
 * createTime are non-nullable.
 */
package com.nornezo.lib.net

data class ProbeBean(
    val id: Int,
    val userId: Int,
    val targetMobile: String,
    val targetName: String?,
    val message: String?,
    val photo: String?,
    val state: Int,
    val lat: Double?,
    val lon: Double?,
    val address: String?,
    val locateTime: Long?,
    val createTime: Long,
)
