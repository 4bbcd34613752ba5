/*
 * Keeps the feedback request model as one shared, mutable, process-wide singleton.
 */
package com.belvelix.springlike.base

import com.belvelix.springlike.model.FeedbackReqModel

object FeedbackModelStore {
    // 反馈信息
    var feedbackReqModel: FeedbackReqModel = FeedbackReqModel()
}
