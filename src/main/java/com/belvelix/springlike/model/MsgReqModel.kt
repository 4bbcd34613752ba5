package com.belvelix.springlike.model

/**
 * Description:报警信息详情页数据对应的实体类
 */
class MsgReqModel
