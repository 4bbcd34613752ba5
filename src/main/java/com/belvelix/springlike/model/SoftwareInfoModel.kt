/*
 * Holds version number, explanation and url strings, each empty until assigned.
 */
package com.belvelix.springlike.model

class SoftwareInfoModel {
    var versionNo: String = ""//":"版本号",
    var explain: String = ""//":"版本说明",
    var url: String = ""//":"app跳转路径"
}
