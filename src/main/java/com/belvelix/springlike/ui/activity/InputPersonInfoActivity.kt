/*
 * Lets the user enter a nickname, an age, a sex and an avatar image, then submits them as a
 * customer profile. On creation the screen wires its click handlers, asks for storage read and
 * write permission if it is missing, and loads the existing profile to fill the form. Tapping the
 * avatar opens the Matisse picker; each returned path is read, Base64-encoded and uploaded, and
 * the URL the server returns becomes the avatar used in the submission. The profile is only sent
 * once local checks on every field pass, including a non-null avatar URL that comes either from
 * the loaded profile or from a finished upload. After the submit response arrives the screen
 * closes.
 */
package com.belvelix.springlike.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.belvelix.springlike.R
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.ActivityInputPersonInfoBinding
import com.belvelix.springlike.model.CustomerModel
import com.belvelix.springlike.model.CustomerReqModel
import com.belvelix.springlike.model.UploadImageReqModel
import com.belvelix.springlike.ui.dialog.MyBottomSheetDialogFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.apache.commons.codec.binary.Base64
import org.apache.commons.io.FileUtils
import pub.devrel.easypermissions.EasyPermissions

class InputPersonInfoActivity: BaseActivity() , EasyPermissions.PermissionCallbacks {
    lateinit var inputPersonInfoBinding: ActivityInputPersonInfoBinding
    /**
     * Holds the server-side avatar URL, never a local file path; null blocks submission.
     */
    var imageUrl: String? = null

    companion object {
        /**
         * Links the Matisse request in selectImage to the result check in onActivityResult; both
         * must use this value.
         */
        private const val REQUEST_CODE_CHOOSE = 101
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inputPersonInfoBinding = ActivityInputPersonInfoBinding.inflate(layoutInflater)
        setContentView(inputPersonInfoBinding.root)
        initView()
        // The permission request does not gate the rest of onCreate: initData runs whether or not
        // permission is already held.
        val requestPermission = Manifest.permission.READ_EXTERNAL_STORAGE
        val requestWritePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (EasyPermissions.hasPermissions(this, requestPermission, requestWritePermission)) {
            // 已经授权读写
            Log.d("appdev", "已经授权读写")
        } else {
            // 未授权，显示系统弹窗进行权限申请
            EasyPermissions.requestPermissions(
                this,
                "请允许读写SDCard",
                1001,
                requestPermission,
                requestWritePermission
            )
        }
        initData()

    }

    /**
     * Fetches the current profile and copies its fields into the form; if responseData is null the
     * form keeps its layout defaults.
     */
    private fun initData() {
        repo.callApi(
            onStart = {
                showLoading("正在查询用户信息")
            },
            onRequest = {
                val model = CustomerReqModel()
                val requestBody = RequestModel.toRequestBody(model)
                HttpManager.service.queryCustomer(requestBody)
            } ,
            onSuccess = { result ->
                result.responseData?.run {
                    inputPersonInfoBinding.nickNameEdit.setText(nickName)
                    inputPersonInfoBinding.ageEdit.setText(age)
                    inputPersonInfoBinding.sexTv.setText(sex)
                    // Puts the placeholder text back when the stored sex is empty, so the check in
                    // the OK handler, which compares against the same literal, treats it as
                    // unselected.
                    if (sex.isNullOrEmpty()) {
                        inputPersonInfoBinding.sexTv.setText("请选择性别")
                    }
                    // Storing the existing avatar URL lets the check at 120 pass without uploading
                    // a new image.
                    this@InputPersonInfoActivity.imageUrl = headImage
                    // Loads the stored avatar cropped to a circle, the same way uploadImage shows
                    // a newly uploaded one.
                    Glide.with(this@InputPersonInfoActivity)
                        .load(headImage)
                        .apply(RequestOptions.circleCropTransform()) // 应用圆形剪切变换
                        .into(inputPersonInfoBinding.iv)
                }

            },
            onError = { _, error ->
                Toast.makeText(this,error,Toast.LENGTH_SHORT).show()
            },
            onComplete = {
                dismissLoading()
            }
        )
    }


    private fun initView() {
        setCommonTopBar("身份信息")
        // Validation runs in order (nickname, age, sex, avatar, age range), and the first failure
        // shows a message and stops the click.
        inputPersonInfoBinding.okBtn.setOnClickListener {
            // A null from isBlank ends the click without sending anything. The same applies to age.
            val nickName = inputPersonInfoBinding.nickNameEdit.isBlank("请输入昵称")?:return@setOnClickListener
            val age = inputPersonInfoBinding.ageEdit.isBlank("请输入年龄")?:return@setOnClickListener
            val sex = inputPersonInfoBinding.sexTv.text.toString()
            if (sex.isEmpty() || sex == "请选择性别") {
                Toast.makeText(this@InputPersonInfoActivity, "请选择性别", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (imageUrl == null) {
                showToast("请选择头像上传")
                return@setOnClickListener
            }
            // toIntOrNull yields null for non-numeric text, which is not in the range: "25"
            // passes, while "0", "151" and "abc" fall to the error toast.
            if (age.toIntOrNull() in 1..150) {
                repo.callApi(
                    onStart = {
                        showLoading("正在上传用户信息")
                    },
                    onRequest = {
                        val model = CustomerModel()
                        model.age = age
                        model.sex = sex
                        model.nickName = nickName
                        imageUrl?.let {
                            // imageUrl is read again when the request runs, so headImage is set
                            // only if it is still non-null at that point.
                            model.headImage = it
                        }
                        val requestBody = RequestModel.toRequestBody(model)
                        HttpManager.service.editCustomer(requestBody)
                    } ,
                    onSuccess = { result ->
                        if (result.isOK()) {
                            // The success toast needs both isOK() and a status of "success", but
                            // the one-second delay and finish() below run either way.
                            result.responseData?.let { resp ->
                                if (resp.status == "success") {
                                    showToast("上传用户信息成功")
                                }
                            }
                        }
                        delay(1000)
                        finish()
                    },
                    onError = { _, error ->
                        showToast(error)
                    },
                    onComplete = {
                        dismissLoading()
                    }
                )
            }else {
                showToast("请输入正确的年龄!")
            }

        }
        inputPersonInfoBinding.sexLayout.setOnClickListener {
            val dialog = MyBottomSheetDialogFragment()
            dialog.setOnCallBack(object : MyBottomSheetDialogFragment.Callback {
                override fun onCallBack(value: Int) {
                    // A callback value of 1 picks the first label; any other value picks the
                    // second.
                    if (value == 1) {
                        inputPersonInfoBinding.sexTv.setText("男")
                    }else {
                        inputPersonInfoBinding.sexTv.setText("女")
                    }
                }
            })
            // Each tap creates and shows a new dialog fragment under the same tag.
            dialog.show(this@InputPersonInfoActivity.supportFragmentManager, "bottomSheetDialog")
        }

        inputPersonInfoBinding.iv.setOnClickListener {
            selectImage()
        }
    }

    private fun selectImage() {
        // maxSelectable(1) limits the choice to one image, and capture(true) with the
        // CaptureStrategy authority lets the user take a photo, which needs a FileProvider with
        // that authority declared for the app.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .capture(true)
            .showPreview(true)
            .captureStrategy(CaptureStrategy(true, "com.belvelix.springlike.fileprovider"))
            .maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .showPreview(false)
            .forResult(REQUEST_CODE_CHOOSE)
    }

    /**
     * Sends the whole file as one Base64 string under the "head" type, so request size grows with
     * the image, about four bytes sent for every three read.
     */
    private fun uploadImage(imageUrl: String) {
        repo.callApi(
            onStart = {
                showLoading("上传图片中")
            },
            onRequest = {
                val file = File(imageUrl)
                val bytes = withContext(Dispatchers.IO) {
                    // The file read is moved to the IO dispatcher so the main thread does not
                    // block while the bytes load.
                    FileUtils.readFileToByteArray(file)
                }
                // 将 byte[] 转换为 Base64 编码
                val base64Encoded = Base64.encodeBase64(bytes)
                val encodedString = String(base64Encoded)
                val requestBody = RequestModel.toRequestBody(UploadImageReqModel("head", encodedString))
                HttpManager.service.uploadFile(requestBody)
            } ,
            onSuccess = { result ->
                this@InputPersonInfoActivity.imageUrl = result.responseData?.url
                Glide.with(this@InputPersonInfoActivity)
                    .load(this@InputPersonInfoActivity.imageUrl)
                    .circleCrop()
                    .into(inputPersonInfoBinding.iv)
            },
            onError = { _, error ->
                showToast(error)
            },
            onComplete = {
                dismissLoading()
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or any other request code leaves imageUrl and the avatar untouched.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // 获取选择的图片路径
            val selected = Matisse.obtainPathResult(data)
            // Each path starts its own upload, and whichever upload succeeds last sets imageUrl. A
            // response without responseData or url sets imageUrl back to null, which blocks
            // submission until an upload succeeds.
            selected?.forEach {
                Log.d("appdev",it)
                uploadImage(it)
            }

        }
    }

    /**
     * Both permission callbacks are empty, so granting or denying storage access changes nothing
     * on this screen.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }
}
