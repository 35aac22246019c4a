/*
 * Immutable rating entry with a Float rating, ratingTime kept as text, and an optional avatar.
 */
package com.nornezo.lib.net

data class Evaluation(
    val id: Int,
    val name: String,
    val title: String,
    val description: String,
    val rating: Float,
    val ratingTime: String,
    val avatar: String?
)
