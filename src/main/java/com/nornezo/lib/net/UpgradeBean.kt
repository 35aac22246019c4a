/*
 * Immutable record of an upgrade's integer version, description, URL and boolean must flag.
 */
package com.nornezo.lib.net

data class UpgradeBean(
    val version: Int,
    val description: String,
    val must: Boolean,
    val url: String,
)
