package com.belvelix.springlike.service

import android.util.Log
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation

open class BdLocationOnResponseListener() : BDAbstractLocationListener() {
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        if (bdLocation != null) {
            //获取地址信息
            val address: String? = bdLocation.address?.address
            val addrStr: String? = bdLocation.addrStr
            val country: String? = bdLocation.country
            val province: String? = bdLocation.province
            val city: String? = bdLocation.city
            val district: String? = bdLocation.district
            val street: String? = bdLocation.street
            val adCode: String? = bdLocation.adCode
            val town: String? = bdLocation.town
            Log.d(
                "wanglu",
                "$addrStr $country $province $city $district $street $adCode $town "
            )
            // Each fix with an address overwrites the shared address. A null location, or a fix
            // without an address, leaves the previous value in place.
            LocationInstance.apply {
                locationAddress = address ?: locationAddress
            }
        }
    }
}
