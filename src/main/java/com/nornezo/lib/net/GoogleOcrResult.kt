package com.nornezo.lib.net

/**
 *
 * 后台谷歌识别
 * @param action 识别方式
 * @param lang 语言标识
 * @param resultType 返回结果类型
 * @param result 返回结果
 * @param width 图片宽
 * @param height 图片高
 * @param originalWidth 原始图片宽
 * @param originalHeight 原始图片高
 */
data class GoogleOcrResult(
    val action: String,
    val lang: String,
    val resultType: EOcrResultType,
    val result: Any?,
    val width: Int,
    val height: Int,
    val originalWidth: Int,
    val originalHeight: Int
)
