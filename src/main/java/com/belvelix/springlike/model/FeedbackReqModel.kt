package com.belvelix.springlike.model

class FeedbackReqModel {
    var content = ""//内容
    /**
     * imageUrls is one string, not a list, so every image shares this field.
     */
    var imageUrls = ""//图片
    var telephone = ""//聯繫電話
    var deviceNo = ""//设备号
    var feedbackType = ""//反馈内容类型
}
