/*
 * Immutable record of three integer fields: an operation code, a remind id and a remind type.
 */
package com.nornezo.lib.net

data class RemindOperationBean(
    val operation: Int,
    val remindId: Int,
    val remindType: Int,
)
