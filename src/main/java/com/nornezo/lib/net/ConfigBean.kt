package com.nornezo.lib.net

/**
 * 配置数据
 */
data class ConfigBean(val key: String, val value: Any?)
