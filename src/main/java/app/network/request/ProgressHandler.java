package app.network.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A {@link Handler} that runs on the main (UI) thread and passes the progress
 * posted by {@link ProgressRequestBody} on to its listener.
 *
 * <p>Because it runs on the main looper, the listener can safely modify the UI
 * (e.g. update a progress bar).</p>
 *
 * @see ProgressRequestBody
 */
public class ProgressHandler extends Handler {

    private final m2.f_2 listener;

    public ProgressHandler(m2.f_2 l) {
        // Binding to the main looper runs handleMessage on the main thread, whatever thread
        // posted.
        super(Looper.getMainLooper());
        listener = l;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1 is what ProgressRequestBody posts and requires an o2.a_2 in obj; other codes fall
        // through to Handler's default handling.
        switch (msg.what) {
            case 1:
                if (listener != null) {
                    o2.a_2 update = (o2.a_2) msg.obj;
                    listener.a(update.a, update.b);
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
