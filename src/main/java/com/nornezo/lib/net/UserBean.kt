/*
 * Immutable user record where only userId, isPaid and createTime are non-nullable; every other
 * field may be null.
 */
package com.nornezo.lib.net

data class UserBean(
    val userId: Int,
    val name: String?,
    val avatar: String?,
    val mobile: String?,
    val isPaid: Int,
    val payExpiredTime: Long?,
    val code: String?,
    val createTime: Long
)
