package com.nornezo.lib.net

/**
 * 消息按钮详情
 * @param name 按钮名称
 * @param action 按钮类型
 * @param params 按钮参数
 */
data class MessageActionBean(val name: String, val action: String, val params: String?)
