package com.belvelix.springlike.base

/**
 * Stages of one operation; SUCCESS and ERROR are the alternative outcomes.
 */
enum class Result {
    START, // 准备开始事件
    LOADING, // 正在执行
    SUCCESS, // 执行成功事件
    ERROR,// 执行失败
    END // 执行结束
}
