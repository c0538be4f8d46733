/*
 * Runs one background upload as WorkManager work and maps its outcome to success, permanent
 * failure or retry.
 */
package com.braveria.braveria.data

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics

class UploadWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // A missing key yields null, which is passed on unchecked.
        val uploadUrl = inputData.getString("uploadUrl")
        val filePath = inputData.getString("filePath")

        try {
            val fileUploader = FileUploader()
            val response = fileUploader.upload(uploadUrl, filePath)

            // An unsuccessful response fails the work permanently, without a retry.
            return if (response.isSuccessful) {
                Result.success()
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            // Each attempt that throws is reported, so retries can log the same error repeatedly.
            FirebaseCrashlytics.getInstance().recordException(e)
            // An exception during upload is treated as transient, so the work is retried
            return Result.retry()
        }
    }
}
