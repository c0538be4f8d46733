package app.network.request;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * An OkHttp {@link ResponseBody} decorator that intercepts reads from the source,
 * tracks bytes read, and posts progress messages to an {@link UploadProgressHandler}.
 *
 * <p>The {@link #source()} method creates the wrapped source lazily via
 * {@link #wrapSourceWithProgress} and caches it to avoid creating a new
 * decorator per call.</p>
 *
 * <p>{@link #contentLength()} returns the original body's length, which is also
 * sent with every progress update.</p>
 *
 * @see UploadProgressHandler
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    /**
     * Stays null when no listener was given, and then reads post nothing.
     */
    private UploadProgressHandler progressHandler;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody responseBody, m2.b_2 progressListener) {
        this.responseBody = responseBody;
        if (progressListener != null) {
            this.progressHandler = new UploadProgressHandler(progressListener);
        }
    }

    private Source wrapSourceWithProgress(Source source) {
        return new ForwardingSource(source) {
            long totalRead;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read of -1 marks end of stream and adds 0, so the final update repeats the
                // last total.
                totalRead += (bytesRead != -1) ? bytesRead : 0;
                if (progressHandler != null)
                    progressHandler.obtainMessage(1, new o2.a_2(totalRead, responseBody.contentLength())).sendToTarget();
                return bytesRead;
            }
        };
    }

    @Override
    public BufferedSource source() {
        // Caching keeps one buffer and one counter; a fresh wrapper per call would restart
        // totalRead at 0 and drop bytes already buffered.
        if (source == null) {
            source = Okio.buffer(wrapSourceWithProgress(responseBody.source()));
        }
        return source;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }
}
