/*
 * Maps each message category to a numeric code and a drawable resource id.
 */
package com.belvelix.springlike.model

import com.belvelix.springlike.R

/**
 * Entries are not declared in code order, so ordinal differs from code, for example TW has ordinal
 * 0 but code 4.
 */
enum class MsgModelEnum constructor(val code: Int, val resId: Int) {

    //体温异常
    TW(4, R.drawable.tw_ic),

    //心率数据异常
    XL(1, R.drawable.xl_ic),

    //上磨时间
    SM(5, R.drawable.sm_ic),

    //离床异常
    LC(3, R.drawable.lc_ic),

    //呼吸数据异常
    HX(2, R.drawable.hx_ic),

    //其他
    QT(6, R.drawable.qt_ic)

}
