package com.belvelix.springlike.model

/**
 * 待上传的图片，uri为本地文件路径
 */
class PhotoModel(val uri: String)
