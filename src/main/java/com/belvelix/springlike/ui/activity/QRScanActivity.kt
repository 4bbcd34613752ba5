/*
 * Scans QR codes with the back camera through CameraX and returns the decoded text to the calling
 * activity. onCreate sets up the layout and a single-thread executor, then starts scanning. If
 * camera permission is missing, it is requested through EasyPermissions, and a grant restarts the
 * scan. Once the preview view is laid out, a preview and an image-analysis use case are bound to
 * this activity's lifecycle. Decoded frames reach onResult, which sets RESULT_OK with a "QRCode"
 * extra and finishes. The torch checkbox works only after binding has stored the camera.
 */
package com.belvelix.springlike.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.animation.AnimationUtils
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.belvelix.springlike.R
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.databinding.ActivityQrScanBinding
import com.belvelix.springlike.zxing.QRCodeAnalyzer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class QRScanActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    private lateinit var qrScanBinding: ActivityQrScanBinding

    private lateinit var previewView: PreviewView

    private lateinit var cameraProvider: ProcessCameraProvider

    /**
     * Executor on which frames are analyzed
     */
    private lateinit var cameraExecutor: ExecutorService

    /**
     * Stays null until the camera-provider listener runs, so onDestroy uses a safe call when
     * permission was never granted.
     */
    private var analysis: ImageAnalysis? = null

    /**
     * Assigned only inside the provider listener; the torch listener checks isInitialized before
     * touching it.
     */
    private lateinit var camera: Camera
    companion object {
        /**
         * onPermissionsGranted restarts scanning only for this request code and ignores any other.
         */
        private const val RC_CAMERA_PERM = 123

        private const val TAG = "QRScanActivity"

        /**
         * These two reference ratios are what aspectRatio compares the screen's long-to-short side
         * ratio against.
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3.0

        private const val RATIO_16_9_VALUE = 16.0 / 9.0

        /**
         * System UI flags for immersive full-screen mode
         */
        private const val FLAGS_FULLSCREEN = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY


        /**
         * Delay in milliseconds that onResume waits before applying full-screen mode.
         */
        private const val IMMERSIVE_FLAG_TIMEOUT = 500L
        private const val RC_LOCATION_CONTACTS_PERM = 124
        private val CAMERA_PERM = arrayOf(Manifest.permission.CAMERA)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        qrScanBinding = ActivityQrScanBinding.inflate(layoutInflater)
        setContentView(qrScanBinding.root)
        initView()

        // Created before startScanQRCode so the analyzer registered in the provider listener has
        // an executor; onDestroy shuts it down.
        cameraExecutor = Executors.newSingleThreadExecutor()

        startScanQRCode()
    }

    override fun onResume() {
        super.onResume()
        // Before setting full screen flags, we must wait a bit to let UI settle; otherwise, we may
        // be trying to set app to immersive mode before it's ready and the flags do not stick
        window.decorView.postDelayed({
            // API 30 and above hides system bars through the insets controller; older versions
            // fall back to the systemUiVisibility flag set.
            if (Build.VERSION.SDK_INT >= 30) {
                window.setDecorFitsSystemWindows(false)
                window.insetsController?.hide(WindowInsets.Type.systemBars())
            } else {
                window.decorView.systemUiVisibility = FLAGS_FULLSCREEN
            }
        }, IMMERSIVE_FLAG_TIMEOUT)
    }

    private fun startScanQRCode() {
        val viewFinder = qrScanBinding.pvMain
        if (hasCameraPermission()) {
            // Wait for the views to be properly laid out
            viewFinder.post {
                // Only the back lens is requested; binding would fail on a device without one.
                val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

                val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

                // Build and bind the camera use cases
                with(DisplayMetrics().also { viewFinder.display.getRealMetrics(it) }) {
                    // Pick the supported aspect ratio closest to the screen's
                    val screenAspectRatio = aspectRatio(widthPixels, heightPixels)
                    // Rotation and metrics are read on the main thread before the asynchronous
                    // listener so both use cases share the same target values.
                    val rotation = viewFinder.display.rotation

                    cameraProviderFuture.addListener(Runnable {
                        // CameraProvider
                        cameraProvider = cameraProviderFuture.get()

                        val preview = Preview.Builder()
                                .setTargetAspectRatio(screenAspectRatio)
                                .setTargetRotation(rotation)
                                .build()
                                .apply {
                                    setSurfaceProvider(viewFinder.surfaceProvider)
                                }
                        // Only the latest frame is analyzed; older ones are dropped
                        analysis = ImageAnalysis.Builder()
                                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                .setTargetAspectRatio(screenAspectRatio)
                                .setTargetRotation(rotation)
                                .build()
                        Log.e("MainActivity", "QRcodeAnalyzer")
                        // onResult is handed to the analyzer and is invoked from cameraExecutor's
                        // thread, not the main thread.
                        analysis?.setAnalyzer(cameraExecutor, QRCodeAnalyzer(::onResult))

                        // Must unbind the use-cases before rebinding them
                        cameraProvider.unbindAll()

                        // Binding to this activity ties camera start and stop to its lifecycle;
                        // the returned camera is kept for torch control.
                        camera = cameraProvider.bindToLifecycle(
                                this@QRScanActivity, cameraSelector, analysis, preview)
                    }, ContextCompat.getMainExecutor(this@QRScanActivity))
                }
            }
        } else {
            // The outcome comes back via onRequestPermissionsResult, which forwards to
            // onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(this,"请求使用相机权限",RC_CAMERA_PERM,CAMERA_PERM[0])
        }
    }

    private fun aspectRatio(width: Int, height: Int): Int {
        // Uses long side over short side so orientation does not matter; for example, 1080x2340
        // gives 2.17, which is 0.39 from 16:9 and 0.83 from 4:3, so 16:9 wins, and an exact tie
        // picks 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    private fun onResult(msg: String?) {
        // Switches to the UI thread because the analyzer calls in from the executor thread; a null
        // message is ignored and scanning continues.
        runOnUiThread {
            msg?.let {
                Log.d(TAG, "qrcode => $msg")
                val resultIntent = Intent()
                resultIntent.putExtra("QRCode",msg)
                setResult(Activity.RESULT_OK,resultIntent)
                finish()
            }
        }
    }

    /**
     * Starts the scan line animation once the window has focus
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!hasFocus) return

        qrScanBinding.qrScanContainer.getLocationInWindow(IntArray(2))

        // Reloaded and restarted on each focus gain, so the scan line resumes after dialogs or
        // returning to the app.
        val scanLineShowAnim = AnimationUtils.loadAnimation(this, R.anim.qr_scan_line)
        qrScanBinding.qrScanLineIv.startAnimation(scanLineShowAnim)
    }

    private fun initView() {
        setCommonTopBar("扫码")
        previewView = qrScanBinding.pvMain
        // Checking turns the torch on and unchecking turns it off; toggles made before the camera
        // is bound are silently dropped.
        qrScanBinding.turnOnCb.setOnCheckedChangeListener { _, isCheck ->
            // The camera is only bound after permission is granted
            if (!::camera.isInitialized) return@setOnCheckedChangeListener
            if (isCheck) {
                camera.cameraControl.enableTorch(true)
            } else camera.cameraControl.enableTorch(false)
        }
    }

    override fun onDestroy() {
        // The executor is shut down, then the analyzer cleared; both happen before super so the
        // camera no longer delivers frames to onResult.
        cameraExecutor.shutdown()
        analysis?.clearAnalyzer()
        super.onDestroy()
    }

    private fun hasCameraPermission(): Boolean {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forward the result to EasyPermissions, which calls back into this activity
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * A granted camera permission re-runs the full setup, now taking the binding branch.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        if (requestCode == RC_CAMERA_PERM) {
            Log.d(TAG, "请求使用相机权限成功")
            startScanQRCode()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Log.d(
            TAG,
            "onPermissionsDenied:" + requestCode + ":" + perms.size
        )

        // If some permission was permanently denied, send the user to the app settings
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Permanent denial cannot be re-requested in-app, so the user is offered the app
            // settings screen instead; otherwise nothing further happens.
            AppSettingsDialog.Builder(this).build().show()
        }
    }
}
