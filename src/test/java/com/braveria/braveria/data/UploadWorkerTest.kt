/*
 * Checks that UploadWorker sends a file's bytes to a local ShopServer, and how the work ends when
 * the file is missing or the server refuses it. Each test starts its own server with port 0 and
 * builds every address from server.url(); the server is stopped after the test. run installs a
 * WorkManager with direct executors, enqueues one worker with uploadUrl and filePath as input
 * data, drains the main looper so startWork finishes, and then reads back the WorkInfo.
 */
package com.braveria.braveria.data

import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import java.io.File
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class UploadWorkerTest {

    private val server = ShopServer.start(0)
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    /**
     * Enqueues the worker on a WorkManager set up as its own test helper sets it up (work-testing
     * 2.7.1 is not served, and 2.9.1 calls a WorkerParameters constructor 2.7.1 lacks): direct
     * executors, an in-memory database, startWork posted to the main looper.
     */
    private fun run(uploadUrl: String, filePath: String): WorkInfo {
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        // Installed as the delegate so that both WorkManager.getInstance(context) calls below
        // return this instance; each call to run installs a fresh one.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(direct), true))
        val request = OneTimeWorkRequestBuilder<UploadWorker>()
            .setInputData(workDataOf("uploadUrl" to uploadUrl, "filePath" to filePath)).build()
        WorkManager.getInstance(context).enqueue(request)
        // startWork is posted to the main looper, so without this idle the work would still be
        // queued when its state is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The future is already complete here because every executor runs its task inline.
        return WorkManager.getInstance(context).getWorkInfoById(request.id).get()
    }

    @Test
    fun uploadsTheFileToTheServer() {
        val file = File(context.cacheDir, "feedback.m4a").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        assertEquals(WorkInfo.State.SUCCEEDED, run(server.url() + "/upload/feedback.m4a", file.path).state)
        assertArrayEquals(byteArrayOf(1, 2, 3), server.uploads()["feedback.m4a"])
    }

    @Test
    fun aMissingFileIsRetriedAndARefusalFails() {
        val missing = run(server.url() + "/upload/gone.m4a", File(context.cacheDir, "gone.m4a").path)
        // A file that does not exist is retried: the work goes back to ENQUEUED and its run
        // attempt count is 1.
        assertEquals(WorkInfo.State.ENQUEUED, missing.state)
        assertEquals(1, missing.runAttemptCount)

        val file = File(context.cacheDir, "feedback.m4a").apply { writeBytes(byteArrayOf(1)) }
        // The server refuses this path, so the worker ends as FAILED rather than being retried,
        // and the server stores no upload.
        assertEquals(WorkInfo.State.FAILED, run(server.url() + "/shop/upload", file.path).state)
        assertEquals(emptyMap<String, ByteArray>(), server.uploads())
    }
}
