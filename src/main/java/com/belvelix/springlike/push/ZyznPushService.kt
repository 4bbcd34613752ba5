/*
 * Extends JPush's common service without overrides, keeping library behavior.
 */
package com.belvelix.springlike.push

import cn.jpush.android.service.JCommonService

class ZyznPushService : JCommonService() {
}
