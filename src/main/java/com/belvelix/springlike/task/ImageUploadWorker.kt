/*
 * Uploads one local image for feedback. doWork reads a file path from input key "image_key", and
 * uploadImageFile reads the whole file, Base64-encodes it and posts it under the "feedback"
 * category. On an accepted reply the returned URL becomes output key "url". A missing path or
 * missing file fails the work; a rejected reply or any other exception asks WorkManager to retry.
 */
package com.belvelix.springlike.task

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.model.BusinessResponse
import com.belvelix.springlike.model.UploadFileModel
import com.belvelix.springlike.model.UploadImageReqModel
import java.io.File
import java.io.FileNotFoundException
import org.apache.commons.codec.binary.Base64
import org.apache.commons.io.FileUtils

class ImageUploadWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    private val MULTIPART_FORM_DATA = "image/jpg"
    override suspend fun doWork(): Result {
        return try {
            val imageUrl =
                inputData.getString("image_key") ?: return Result.failure()
            val uploadResp = uploadImageFile(imageUrl)
            if (uploadResp.isOK()) {
                val outputData =
                    workDataOf("url" to uploadResp.responseData?.url)
                Result.success(outputData)
            } else Result.retry()

        } catch (error: FileNotFoundException) {
            // A missing or unreadable file fails for good.
            Result.failure()
        } catch (error: Exception) {
            // Other read errors or a network exception lead to a retry.
            Result.retry()
        }
    }

    private suspend fun uploadImageFile(imageUrl: String): BusinessResponse<UploadFileModel> {
        // The whole file is held in memory, and the Base64 text is about a third larger: a
        // 3,000,000-byte image becomes a 4,000,000-character string.
        val fileData = FileUtils.readFileToByteArray(File(imageUrl))
        val base64String = String(Base64.encodeBase64(fileData), Charsets.UTF_8)
        return HttpManager.service.uploadFile(
            RequestModel.toRequestBody(
                UploadImageReqModel(
                    "feedback",
                    base64String
                )
            )
        )
    }
}
