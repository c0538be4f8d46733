package com.braveria.braveria.data

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File

class FileUploader {

    private val client = OkHttpClient()

    /**
     * PUTs the bytes of the file at filePath to uploadUrl. The server's response is returned
     * closed, for its status; a missing file or an unreachable server throws.
     */
    fun upload(uploadUrl: String?, filePath: String?): Response {
        val request = Request.Builder()
            .url(requireNotNull(uploadUrl) { "uploadUrl is missing" })
            .put(File(requireNotNull(filePath) { "filePath is missing" }).asRequestBody())
            .build()
        return client.newCall(request).execute().apply { close() }
    }
}
