/*
 * Declares the Retrofit contract for the smart-bed backend, and HttpManager.service turns it into
 * a live client with a Gson converter. Each suspend method maps one endpoint. All calls except one
 * are POSTs whose body the caller builds beforehand, for instance with RequestModel.toRequestBody,
 * so this interface never sees field names or the session envelope. Gson decodes the responses
 * into BusinessResponse<T> wrappers, with four exceptions: three calls return Retrofit's
 * Response<String>, and one WeChat lookup returns its model without a wrapper. Every method must
 * be called from a coroutine, and a network failure arrives as an exception at the call site.
 */
package com.belvelix.springlike.api

import com.belvelix.springlike.model.AccountListModel
import com.belvelix.springlike.model.AuthModel
import com.belvelix.springlike.model.BindDeviceModel
import com.belvelix.springlike.model.BusinessResponse
import com.belvelix.springlike.model.CancelCustomerModel
import com.belvelix.springlike.model.CustomerModel
import com.belvelix.springlike.model.CustomerRespModel
import com.belvelix.springlike.model.DeviceBindRespModel
import com.belvelix.springlike.model.DeviceStatusModel
import com.belvelix.springlike.model.FeedbackModel
import com.belvelix.springlike.model.FirmwareInfoModel
import com.belvelix.springlike.model.HeartModel
import com.belvelix.springlike.model.HeartYearModel
import com.belvelix.springlike.model.HeartWeekModel
import com.belvelix.springlike.model.HeartMonthModel
import com.belvelix.springlike.model.LoginModel
import com.belvelix.springlike.model.MsgRespModel
import com.belvelix.springlike.model.OutBedModel
import com.belvelix.springlike.model.OutBedYearModel
import com.belvelix.springlike.model.OutBedWeekModel
import com.belvelix.springlike.model.OutBedMonthModel
import com.belvelix.springlike.model.QueryDeviceListModel
import com.belvelix.springlike.model.RealTimeMonitorModel
import com.belvelix.springlike.model.SaveDeviceCodeModel
import com.belvelix.springlike.model.ScanDeviceModel
import com.belvelix.springlike.model.SleepModel
import com.belvelix.springlike.model.SleepMonthModel
import com.belvelix.springlike.model.SleepWeekModel
import com.belvelix.springlike.model.SleepYearModel
import com.belvelix.springlike.model.SoftwareInfoModel
import com.belvelix.springlike.model.UnbindDeviceModel
import com.belvelix.springlike.model.UpdateFirmwareInfoModel
import com.belvelix.springlike.model.UpdateUseModel
import com.belvelix.springlike.model.UploadFileModel
import com.belvelix.springlike.model.UserInfoModel
import com.belvelix.springlike.model.VerifyCode
import com.belvelix.springlike.model.WechatLoginModel
import com.belvelix.springlike.model.WechatModel
import com.belvelix.springlike.model.WechatUserInfoModel

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Each fixed path begins with a slash, so Retrofit resolves it from the host root and drops any
 * path part of the base URL. A path without that slash would be appended to the base URL's path
 * instead. Methods that return BusinessResponse<T> throw Retrofit's HttpException on a non-2xx
 * status. Methods that return Response<String> do not throw on such a status; they hand back the
 * code, headers and error body for the caller to check. The statistics calls come in sets of four
 * for each metric (heart, sleep and out-of-bed): one unsuffixed endpoint plus Week, Month and Year
 * variants, each with its own response model.
 */
interface ApiService {
    /** 获取验证码 */
    @POST("/smartBedHand/hand/api/common/getSmsCode")
    suspend fun getSmsCode(@Body body: RequestBody): BusinessResponse<VerifyCode>

    /** 手机号注册/登录 */
    @POST("/smartBedHand/hand/api/customer/loginOrRegister")
    suspend fun login(@Body body: RequestBody): BusinessResponse<LoginModel>

    /** 获取WeChat验证 */
    @POST("/smartBedHand/hand/api/common/getVoucheInfo")
    suspend fun getWeChatVouchInfo(@Body body: RequestBody): BusinessResponse<WechatModel>

    @GET
    suspend fun getWechatUserInfo(@Url url: String, @QueryMap params: MutableMap<String, String>): WechatUserInfoModel

    /**
     * Posts to the WeChat login endpoint and decodes into WechatLoginModel. Phone login and
     * wechatBinding both return LoginModel instead, so code that handles both sign-in paths reads
     * two different result types. Like the other BusinessResponse calls, it throws on a non-2xx
     * status rather than returning it.
     */
    @POST("/smartBedHand/hand/api/customer/wxchatLogin")
    suspend fun loginByWeChat(@Body body: RequestBody): BusinessResponse<WechatLoginModel>

    /** 微信注册 */
    @POST("/smartBedHand/hand/api/customer/wxchatBinding")
    suspend fun wechatBinding(@Body body: RequestBody): BusinessResponse<LoginModel>

    /** 扫描设备上传设备编号 */
    @POST("/smartBedHand/hand/api/device/scanDevice")
    suspend fun scanDevice(@Body body: RequestBody): BusinessResponse<ScanDeviceModel>

    /** 保存设备编号关联用户 */
    @POST("/smartBedHand/hand/api/customer/saveDeviceCode")
    suspend fun saveDeviceCode(@Body body: RequestBody): BusinessResponse<SaveDeviceCodeModel>

    /** 搜索设备列表 */
    @POST("/smartBedHand/hand/api/device/queryOnlineDevices")
    suspend fun queryOnlineDevices(@Body body: RequestBody): Response<String>

    /** 开始用户磨合 */
    @POST("/smartBedHand/hand/api/device/updateUse")
    suspend fun updateUse(@Body body: RequestBody): BusinessResponse<UpdateUseModel>

    /** 完成设备绑定 */
    @POST("/smartBedHand/hand/api/device/completeUse")
    suspend fun bindDevice(@Body body: RequestBody): BusinessResponse<BindDeviceModel>

    /** 根据设备id和用户id查询绑定状态 */
    @POST("/smartBedHand/hand/api/device/queryBinding")
    suspend fun queryBinding(@Body body: RequestBody): BusinessResponse<DeviceBindRespModel>

    /** 获取设备列表 */
    @POST("/smartBedHand/hand/api/device/queryDevices")
    suspend fun queryDevices(@Body body: RequestBody): BusinessResponse<QueryDeviceListModel>

    /** 进入实时监测 */
    @POST("/smartBedHand/hand/api/device/queryMonitored")
    suspend fun queryMonitored(@Body body: RequestBody): BusinessResponse<RealTimeMonitorModel>

    /**
     * Posts to the alarm-message endpoint and decodes the payload as DeviceStatusModel inside
     * BusinessResponse. Callers therefore read the result through that model's fields, whatever
     * the path name suggests. The request body is built by the caller, as for the other device
     * calls.
     */
    @POST("/smartBedHand/hand/api/device/queryAlarmMsg")
    suspend fun queryAlarmMsg(@Body body: RequestBody): BusinessResponse<DeviceStatusModel>

    /** 解绑设备 */
    @POST("/smartBedHand/hand/api/device/unbundlingDevice")
    suspend fun unbindDevice(@Body body: RequestBody): BusinessResponse<UnbindDeviceModel>

    /** 新增监护人 */
    @POST("/smartBedHand/hand/api/customer/addGuardian")
    suspend fun addGuardian(@Body body: RequestBody): Response<String>

    /** 授权账户 */
    @POST("/smartBedHand/hand/api/customer/grantGuardian")
    suspend fun grantGuardian(@Body body: RequestBody): BusinessResponse<AuthModel>

    /** 取消授权 */
    @POST("/smartBedHand/hand/api/customer/unGrantAccount")
    suspend fun unGrantAccount(@Body body: RequestBody): BusinessResponse<AuthModel>

    /** 授权用户列表 */
    @POST("/smartBedHand/hand/api/customer/queryAccountInfo")
    suspend fun queryAccountInfo(@Body body: RequestBody): BusinessResponse<AccountListModel>

    /** 获取用户列表 */
    @POST("/smartBedHand/api/customer/queryCustomerList")
    suspend fun queryCustomerList(@Body body: RequestBody): Response<String>

    /** 获取用户信息 */
    @POST("/smartBedHand/hand/api/customer/queryCustomer")
    suspend fun queryCustomer(@Body body: RequestBody): BusinessResponse<CustomerModel>

    /** 编辑用户信息 */
    @POST("/smartBedHand/hand/api/customer/editCustomer")
    suspend fun editCustomer(@Body body: RequestBody): BusinessResponse<CustomerRespModel>

    /** 注销用户 */
    @POST("/smartBedHand/hand/api/customer/cancelCustomer")
    suspend fun cancelCustomer(@Body body: RequestBody): BusinessResponse<CancelCustomerModel>

    /** 修改消息 */
    @POST("/smartBedHand/hand/api/customer/updateMsg")
    suspend fun updateMsg(@Body body: RequestBody): BusinessResponse<MsgRespModel>

    /** 查询消息 */
    @POST("/smartBedHand/hand/api/customer/queryMsg")
    suspend fun queryMsg(@Body body: RequestBody): BusinessResponse<MsgRespModel>

    /**
     * Posts to the completeInfo endpoint; the method name calls this uploading user data. The
     * payload comes back as UserInfoModel. As with the other POST calls, the caller must build the
     * body first, because the method takes a ready RequestBody rather than a typed object that
     * Retrofit would serialize.
     */
    @POST("/smartBedHand/hand/api/customer/completeInfo")
    suspend fun uploadUserData(@Body body: RequestBody): BusinessResponse<UserInfoModel>

    /** 查询固件 */
    @POST("/smartBedHand/hand/api/customer/queryFirmware")
    suspend fun queryFirmware(@Body body: RequestBody): BusinessResponse<FirmwareInfoModel>

    /** 更新固件 */
    @POST("/smartBedHand/hand/api/customer/updateFirmware")
    suspend fun updateFirmware(@Body body: RequestBody): BusinessResponse<UpdateFirmwareInfoModel>

    /** 查询软件版本 */
    @POST("/smartBedHand/hand/api/customer/querySoftware")
    suspend fun querySoftware(@Body body: RequestBody): BusinessResponse<SoftwareInfoModel>

    /** 上报异常反馈接口 */
    @POST("/smartBedHand/hand/api/customer/addWarrantyRecords")
    suspend fun fixFeedback(@Body body: RequestBody): BusinessResponse<FeedbackModel>

    /** 查询心率*/
    @POST("/smartBedHand/hand/api/statistics/queryHeart")
    suspend fun queryHeart(@Body body: RequestBody): BusinessResponse<HeartModel>
    /** 查询心率*/
    @POST("/smartBedHand/hand/api/statistics/queryHeartYear")
    suspend fun queryHeartYear(@Body body: RequestBody): BusinessResponse<HeartYearModel>

    /** 查询心率*/
    @POST("/smartBedHand/hand/api/statistics/queryHeartMonth")
    suspend fun queryHeartMonth(@Body body: RequestBody): BusinessResponse<HeartMonthModel>

    /** 查询心率*/
    @POST("/smartBedHand/hand/api/statistics/queryHeartWeek")
    suspend fun queryHeartWeek(@Body body: RequestBody): BusinessResponse<HeartWeekModel>

    /** 查询睡眠*/
    @POST("/smartBedHand/hand/api/statistics/querySleep")
    suspend fun querySleep(@Body body: RequestBody): BusinessResponse<SleepModel>

    /** 查询睡眠*/
    @POST("/smartBedHand/hand/api/statistics/querySleepYear")
    suspend fun querySleepYear(@Body body: RequestBody): BusinessResponse<SleepYearModel>

    /** 查询睡眠*/
    @POST("/smartBedHand/hand/api/statistics/querySleepMonth")
    suspend fun querySleepMonth(@Body body: RequestBody): BusinessResponse<SleepMonthModel>

    /** 查询睡眠*/
    @POST("/smartBedHand/hand/api/statistics/querySleepWeek")
    suspend fun querySleepWeek(@Body body: RequestBody): BusinessResponse<SleepWeekModel>

    /** 查询离床*/
    @POST("/smartBedHand/hand/api/statistics/queryOutBed")
    suspend fun queryOutBed(@Body body: RequestBody): BusinessResponse<OutBedModel>

    /** 查询离床*/
    @POST("/smartBedHand/hand/api/statistics/queryOutBedYear")
    suspend fun queryOutBedYear(@Body body: RequestBody): BusinessResponse<OutBedYearModel>

    /** 查询离床*/
    @POST("/smartBedHand/hand/api/statistics/queryOutBedMonth")
    suspend fun queryOutBedMonth(@Body body: RequestBody): BusinessResponse<OutBedMonthModel>

    /** 查询离床*/
    @POST("/smartBedHand/hand/api/statistics/queryOutBedWeek")
    suspend fun queryOutBedWeek(@Body body: RequestBody): BusinessResponse<OutBedWeekModel>

    /** 上传图片 */
    @POST("/smartBedHand/hand/api/common/uploadFile")
    suspend fun uploadFile(@Body body: RequestBody): BusinessResponse<UploadFileModel>
}
