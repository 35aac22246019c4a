package com.nornezo.lib.net

/**
 * 通知表
 * @param id 通知id
 * @param type 通知类型
 * @param fromUserId 发送通知用户id
 * @param fromUserName 发送通知用户名
 * @param fromUserAvatar 发送者头像地址
 * @param message 消息通知内容
 * @param remindId 时间提醒id
 * @param state 消息状态
 * @param stateText 消息状态文本
 * @param actions 消息动作
 * @param remindModes 提醒定时选择
 * @param readState 读取状态
 * @param doneTime 操作时间
 * @param createTime 通知创建时间
 */
data class MessageBean(
    val id: Int?,
    val type: Int,
    val fromUserId: Int?,
    val fromUserName: String?,
    val fromUserAvatar: String?,
    val message: String,
    val remindId: Int?,
    val state: Int,
    val stateText: String?,
    /** 多项按钮 */
    val actions: List<MessageActionBean>?,
    val remindModes: List<String>?,
    val readState: Int,
    val doneTime: Long?,
    val createTime: Long
)
