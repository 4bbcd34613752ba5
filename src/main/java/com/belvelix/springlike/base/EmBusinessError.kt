/*
 * Lists the app's business result codes, each a six-character numeric string paired with a Chinese
 * message, and exposes them through CommonError so callers handle every code the same way. Success
 * is 000000 and the generic failure is 999999; the rest are specific failures.
 */
package com.belvelix.springlike.base

enum class EmBusinessError(var code:String, var msg:String): CommonError {
    // 通用错误码000000
    REQUEST_SERVER_SUCCESS("000000","接口调用成功"),
    REQUEST_SERVER_FAILED("999999","接口调用失败"),
    REQUEST_AUTH_ERROR("100001","接口认证失败"),
    SMS_CODE_INVALID("100002","验证码过期，请重新获取过期"),
    REQUEST_UPDATE_ERROR("100003","更新失败"),
    JIANHU_ALREADY_EXIST("100004", "该监护人已经存在"),
    DEVICE_ERROR_OR_UNBIND("100005", "设备编号错误或未绑定"),
    DEVICE_NOT_EXIST("100006", "设备不存在，请重新输入"),
    TOKEN_NOT_EXIST("100007", "token不存在"),
    WECHAT_GET_ACCESS_TOKEN_ERROR("100008", "获取微信accessToken失败"),
    DEVICE_NO_ERROR("100009", "设备编号错误"),
    DEVICE_ALREADY_BIND("100010", "该设备已经被绑定，请扫其他设备"),
    UPLOAD_ERROR("100011", "上传失败"),
    GET_WECHAT_INFO_ERROR("100012", "获取微信信息错误");
    /**
     * Both CommonError properties just read the constructor values, so changing code or msg on a
     * constant changes what they return.
     */
    override val errorCode: String
        get() = code
    override val errorMsg: String
        get() = msg

    /**
     * Returns a copy with this code and the new text; the shared enum constant keeps its own.
     */
    override fun setErrorMsg(errorMsg: String): CommonError = object : CommonError by this {
        override val errorMsg = errorMsg
    }
}
