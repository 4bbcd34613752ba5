/*
 * Collects a repair or feedback report: a type chosen from a dialog, a device number typed or
 * filled in from a QR scan, content, a phone number and up to six photos picked with Matisse. On
 * submit, the fields go into a FeedbackReqModel, which is also put in FeedbackModelStore. A
 * coroutine then compresses and uploads each photo, joins the returned URLs into that same
 * request, and posts it. A loading dialog covers the whole upload and is removed in finally, and a
 * success dialog's right button closes the screen.
 */
package com.belvelix.springlike.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.belvelix.springlike.R
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.FeedbackModelStore
import com.belvelix.springlike.databinding.ActivityFixFeedbackBinding
import com.belvelix.springlike.model.BusinessResponse
import com.belvelix.springlike.model.FeedbackReqModel
import com.belvelix.springlike.model.PhotoModel
import com.belvelix.springlike.model.UploadFileModel
import com.belvelix.springlike.model.UploadImageReqModel
import com.belvelix.springlike.ui.adapter.PhotoAdapter
import com.belvelix.springlike.ui.dialog.FeedBackDialogFragment
import com.belvelix.springlike.ui.dialog.FeedBackLoadingDialogFragment
import com.belvelix.springlike.ui.dialog.MyQuestionTypeDialogFragment

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.commons.codec.binary.Base64
import org.apache.commons.io.FileUtils

import pub.devrel.easypermissions.EasyPermissions

import top.zibin.luban.Luban

class FixFeedbackActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    /**
     * Set in onCreate before initView runs, so every listener that reads it runs after it exists.
     */
    lateinit var fixFeedbackBinding: ActivityFixFeedbackBinding
    /**
     * Its data list is the only record of chosen photos: the picker limit, the footer visibility
     * and the upload all read it. It is assigned in initView after the submit listener is set,
     * which works because that listener only reads it on click.
     */
    private lateinit var photoAdapter: PhotoAdapter
    
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started. A result with no Intent, such as a cancelled scan, is ignored. An
     * empty or absent QRCode extra shows a toast, and any other value replaces the device number
     * field.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            result: ActivityResult ->
        if (result != null && result.data != null) {
            val code = result.data?.getStringExtra("QRCode") ?: ""
            if (code.isEmpty()) {
                showToast("二维码数据错误")
            } else {
                fixFeedbackBinding.deviceEdit.setText(code)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fixFeedbackBinding = ActivityFixFeedbackBinding.inflate(layoutInflater)
        setContentView(fixFeedbackBinding.root)
        initView()

        // Asks for storage read and write with request code 1001 only when either is missing;
        // nothing in this class branches on whether they are granted.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Log.d("wanglu", "已经授权读写")
        } else {
            EasyPermissions.requestPermissions(
                this,
                "请允许读写SDCard",
                1001,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Inverse of getFeedbackTypeName: turns the label shown in typeTv into the code sent to the
     * server. Any text other than the three labels yields an empty string, and that empty type is
     * still sent.
     */
    private fun getFeedbackTypeByName(_type: String): String {
        return when (_type) {
            "设备保修" -> "guarantee"
            "意见建议" -> "proposal"
            "异常反馈" -> "abnormal"
            else -> ""
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.top_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.top_title_tv).text = "保修反馈"

        // The dialog reports an Int, and getFeedbackTypeName turns it into the label shown in
        // typeTv. Example: 1 gives the abnormal-feedback label, which getFeedbackTypeByName later
        // maps to abnormal.
        fixFeedbackBinding.downIv?.setOnClickListener{
            val typeDialog = MyQuestionTypeDialogFragment()
            typeDialog.setOnCallBack(object : MyQuestionTypeDialogFragment.Callback {
                override fun onCallBack(param: Int) {
                    Log.d("wanglu", param.toString())
                    fixFeedbackBinding.typeTv.text = getFeedbackTypeName(param)
                }
            })
            typeDialog.show(supportFragmentManager, "type_dialog")
        }
        fixFeedbackBinding.feedbackEdit.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only shows the count out of 300; nothing here stops input beyond 300 characters.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val len = it.length
                    fixFeedbackBinding.lenTv.text = "已输入${len}/300"
                }
            }
        })
        fixFeedbackBinding.scanIv.setOnClickListener {
            activityResultLauncher.launch(Intent(this, QRScanActivity::class.java))
        }
        fixFeedbackBinding.updateBtn.setOnClickListener { 
            for (each in photoAdapter.data) {
                Log.d("wanglu", each.uri)
            }
            // The type is read back from the label text, so typeTv's text is the only place the
            // chosen type is kept.
            val _type = getFeedbackTypeByName(fixFeedbackBinding.typeTv.text.toString())
            // Fields are checked in order: device, content, phone. The first one for which isBlank
            // returns null ends the click, and nothing is stored or sent.
            val _deviceNo = fixFeedbackBinding.deviceEdit.isBlank("请输入设备号") ?: return@setOnClickListener
            val _content = fixFeedbackBinding.feedbackEdit.isBlank("请输入反馈信息内容") ?: return@setOnClickListener
            val _phone = fixFeedbackBinding.phoneEdit.isBlank("请输入联系方式") ?: return@setOnClickListener
            val _requestData = FeedbackReqModel().apply {
                feedbackType = _type
                content = _content
                deviceNo = _deviceNo
                telephone = _phone
            }
            // Stored before any upload starts, so the shared store holds the request even if the
            // upload later fails. imageUrls is filled in on this same object afterwards.
            FeedbackModelStore.feedbackReqModel = _requestData

            startUploadImage(_requestData, photoAdapter.data)
        }


        photoAdapter = PhotoAdapter(R.layout.layout_photo_rv_item, mutableListOf())
        // The footer acts as the add-photo button below the chosen photos.
        photoAdapter.addFooterView(
            LayoutInflater.from(this)
                .inflate(R.layout.layout_photo_rv_footer_view, fixFeedbackBinding.photoRv, false)
                .apply {
                    this.setOnClickListener {
                        // maxSelectable is 6 minus the current count, so the total stays at six:
                        // with four photos chosen, the picker allows two more.
                        if (photoAdapter.data.size >= 6) {
                            Toast.makeText(this@FixFeedbackActivity, "最多只能上传六张照片", Toast.LENGTH_SHORT).show()
                        } else {
                            Matisse.from(this@FixFeedbackActivity)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .capture(true)
                                .captureStrategy(CaptureStrategy(true, "com.belvelix.springlike.fileprovider"))
                                .showPreview(true)
                                .maxSelectable(6 - photoAdapter.data.size)
                                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(GlideEngine())
                                .showPreview(false)
                                .forResult(
                                    REQUEST_CODE_CHOOSE
                                )
                        }
                    }
                }
        )
        // Only onChanged is overridden, so the notifyDataSetChanged calls in onActivityResult
        // drive the footer toggle, while range-based notifications do not.
        photoAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                Log.d("wanglu", "选中照片${photoAdapter.data.size}")
                // Hide the "add photo" footer once the limit of six photos is reached
                if (photoAdapter.data.size >= 6) {
                    photoAdapter.footerLayout?.visibility = View.GONE
                } else {
                    photoAdapter.footerLayout?.visibility = View.VISIBLE
                }
            }
        })

        // Three columns, so six photos fill two rows.
        fixFeedbackBinding.photoRv.layoutManager = GridLayoutManager(this, 3)
        fixFeedbackBinding.photoRv.adapter = photoAdapter
    }

    private fun startUploadImage(requestData: FeedbackReqModel, photoModelList: MutableList<PhotoModel>) {
        lifecycleScope.launch {

            try {
                FeedBackLoadingDialogFragment.newInstance()
                    .show(supportFragmentManager, "feedback_loading_dialog")
                // With no photos, imageUrls is left as the model holds it and only the form is
                // posted.
                if (photoModelList.size > 0) {
                    val photoList = mutableListOf<String>()
                    for (each in photoModelList) {
                        // Photos upload one after another, each awaited on the IO dispatcher
                        // before the next starts.
                        val uploadResponse = withContext(Dispatchers.IO) {
                            uploadImageFile(each.uri)
                        }
                        // Uploads whose response is not OK, or are OK without data, are left out.
                        // For example, three photos with the second failing give the first and
                        // third URLs joined by a comma.
                        if (uploadResponse.isOK()) {
                            uploadResponse.responseData?.apply {
                                photoList.add(url)
                            }
                        }
                    }
                    requestData.imageUrls = photoList.joinToString(",")
                }

                val response = withContext(Dispatchers.IO) {
                    HttpManager.service.fixFeedback(
                        RequestModel.toRequestBody(requestData)
                    )
                }
                // Success needs both isOK and a status of success in the data. isOK with null data
                // shows nothing and leaves the screen open.
                if (response.isOK()) {
                    response.responseData?.apply {
                        if (this.status == "success") {
                            val feedbackDialog = FeedBackDialogFragment.newInstance()
                            feedbackDialog.rightClicks {
                                finish()
                            }
                            feedbackDialog.show(supportFragmentManager, "feedback_dialog")
                        } else {
                            showToast("上传失败")
                        }
                    }
                } else {
                    showToast(response.responseMessage)
                }
            } catch (e: Exception) {
                // Any exception from compression, file reading or either request lands here, and
                // finally still removes the loading dialog afterwards.
                showToast("网络请求发生异常!")
            } finally {
                // Finds the loading dialog by the tag used when showing it;
                // dismissAllowingStateLoss lets this run even after the activity state has been
                // saved.
                val fragment = supportFragmentManager.findFragmentByTag("feedback_loading_dialog") as FeedBackLoadingDialogFragment?
                val transaction = supportFragmentManager.beginTransaction()
                if (fragment != null) {
                    fragment.dismissAllowingStateLoss()
                    transaction.remove(fragment)
                }
            }
        }
    }

    /**
     * Compresses the file at the given path with Luban (ignoreBy 100), reads only the first output
     * file into memory, Base64-encodes it as a UTF-8 string and posts it in an UploadImageReqModel
     * tagged feedback. Luban's get() and the file read block, which is why startUploadImage calls
     * this inside withContext(Dispatchers.IO).
     */
    suspend fun uploadImageFile(imageUrl: String): BusinessResponse<UploadFileModel> {
        val uploadFile = File(imageUrl)
        val lubanFile = Luban.with(this)
            .ignoreBy(100)
            .setFocusAlpha(false)
            .load(uploadFile).get()
        val databytes = FileUtils.readFileToByteArray(lubanFile[0])
        val encodestr = Base64.encodeBase64(databytes)
        val singleImage = String(encodestr, Charsets.UTF_8)
        return HttpManager.service.uploadFile(RequestModel.toRequestBody(UploadImageReqModel("feedback", singleImage)))
    }

    /**
     * Receives the Matisse picker result through the request-code path, matched on
     * REQUEST_CODE_CHOOSE. Each returned path becomes a PhotoModel appended to the adapter's list,
     * and a cancelled pick or a null path list adds nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            Matisse.obtainPathResult(data)?.let {
                for (each in it) {
                    photoAdapter.data.add(PhotoModel(each))
                    photoAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Both permission callbacks only log; granting or denying changes nothing else on this screen.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Log.d("wanglu", "onPermissionsGranted")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Log.d("wanglu", "onPermissionsDenied")
    }

    companion object {
        /**
         * Matched in onActivityResult to tell the picker's result apart from others.
         */
        private const val REQUEST_CODE_CHOOSE = 100

        /**
         * Maps the dialog's index to its label: 0 and 1 are named, and every other value,
         * including 2, falls to the suggestion label.
         */
        fun getFeedbackTypeName(tag: Int): String {
            return when(tag) {
                0 -> "设备保修"
                1 -> "异常反馈"
                else -> "意见建议"
            }
        }
    }
    
}
