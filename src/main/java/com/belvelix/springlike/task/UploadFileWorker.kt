/*
 * Sends the feedback form once its image URLs are known. The URLs from input key "url" are joined
 * into one string and set on the shared FeedbackModelStore request model, which is then posted to
 * the feedback endpoint. A missing key or a rejected reply fails the work; only a thrown exception
 * retries.
 */
package com.belvelix.springlike.task

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.FeedbackModelStore

class UploadFileWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        val urlList = inputData.getStringArray("url") ?: return Result.failure()
        val urls = StringBuffer()
        // Commas go only between items, so ["a","b","c"] becomes "a,b,c", and an empty array gives
        // an empty string.
        urlList.forEachIndexed { index, url ->
            Log.d("devlog1111","url:"+url)
            if (index == urlList.size - 1)
                urls.append(url)
            else
                urls.append(url).append(',')
        }
        val reqModel = FeedbackModelStore.feedbackReqModel
        reqModel.imageUrls = urls.toString()
        try {
            val response =
                HttpManager.service
                    .fixFeedback(RequestModel.toRequestBody(reqModel))
            return if (response.isOK()) {
                response.responseData?.status?.let { Log.d("devlog", it) }
                Result.success()
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            return Result.retry()
        }
    }
}
