/*
 * CameraX analyzer that reads only the luminance plane of each frame and tries to decode a QR code
 * from it. Every frame that decodes calls onResult, so one code held in view is reported again and
 * again.
 */
package com.belvelix.springlike.zxing

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * 从相机帧的亮度平面解码二维码，解出文字后回调onResult
 */
class QRCodeAnalyzer(private val onResult: (String) -> Unit) : ImageAnalysis.Analyzer {
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
    }

    override fun analyze(image: ImageProxy) {
        try {
            val plane = image.planes[0]
            val buffer = plane.buffer
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            // rowStride is passed as the data width because rows may be padded; the crop then
            // keeps only the image's own width.
            val source = PlanarYUVLuminanceSource(
                data, plane.rowStride, image.height, 0, 0, image.width, image.height, false
            )
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            onResult(result.text)
        } catch (e: NotFoundException) {
            // 本帧没有二维码，继续下一帧
        } finally {
            // Reset clears the reader's per-decode state, and closing the frame lets CameraX
            // deliver the next; both run whether or not decoding succeeded.
            reader.reset()
            image.close()
        }
    }
}
