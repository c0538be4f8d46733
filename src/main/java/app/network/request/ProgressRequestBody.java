package app.network.request;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * An OkHttp {@link RequestBody} decorator that intercepts writes to the sink,
 * tracks bytes written, and posts progress messages to a {@link ProgressHandler}.
 *
 * <p>This class follows the Decorator pattern: the caller creates the base
 * {@link RequestBody}, then wraps it here for progress tracking without
 * changing the request serialization.</p>
 *
 * <p>Updates are dispatched to the main thread via {@link ProgressHandler}
 * (a {@link android.os.Handler}), so it is safe to update UI from the listener.</p>
 *
 * @see ProgressHandler
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private ProgressHandler progressHandler;
    /**
     * Each writeTo call wraps the sink it is given, so a retried request writes to its own sink
     * and counts its bytes from zero.
     */
    private BufferedSink sink;

    public ProgressRequestBody(RequestBody requestBody, m2.f_2 progressListener) {
        this.requestBody = requestBody;
        if (progressListener != null) {
            this.progressHandler = new ProgressHandler(progressListener);
        }
    }

    private Sink wrapSourceWithProgress(Sink source) {
        return new ForwardingSink(source) {
            long bytesWritten = 0L;
            long totalBytes = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The total is fetched on the first write; while it stays 0 it is fetched again on
                // every write.
                if (totalBytes == 0)
                    totalBytes = ProgressRequestBody.this.contentLength();

                // Counts are cumulative: writes of 8192 then 1808 bytes post 8192 and then 10000.
                bytesWritten += byteCount;
                // No handler exists when the listener was null; code 1 is the one ProgressHandler
                // handles.
                if (progressHandler != null)
                    progressHandler.obtainMessage(1, new o2.a_2(bytesWritten, totalBytes)).sendToTarget();
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        this.sink = Okio.buffer(wrapSourceWithProgress(sink));
        requestBody.writeTo(this.sink);
        // Flushing pushes buffered bytes through the counting sink before writeTo returns, so the
        // last update is posted.
        this.sink.flush();
    }
}
